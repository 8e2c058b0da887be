/*
 * Binds other-app rows from a list whose items must all hold an OtherApp. It reuses
 * HarakatAdapter's empty holder, since each bind looks its views up again. The language is read
 * once, in the constructor, so a changed language shows only in a newly built adapter. Each row's
 * image is looked up by drawable name when the row is bound, and its tap goes to
 * ClickActionListener, built with 2 and the app's link.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmedor.persianalphabet.R;
import com.valmedor.persianalphabet.utils.LanguageHelper;

import app.ui.ClickActionListener;

import model.ListItem;
import model.OtherApp;

import java.util.List;

/**
 * The other-apps list: a row per app with its image and its name in the chosen language; a tap
 * opens its link.
 */
public final class ConstantsHolder extends RecyclerView.Adapter<HarakatAdapter.Holder> {
    public final Context context;
    public final List<ListItem> items;
    public final boolean russian;

    public ConstantsHolder(Context context, List<ListItem> items) {
        this.context = context;
        this.items = items;
        // Only the exact code ru picks the Russian names; any other stored locale, including the
        // en default, shows nameEn.
        this.russian = new LanguageHelper(context).getLanguage().equals("ru");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public HarakatAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HarakatAdapter.Holder(LayoutInflater.from(context).inflate(R.layout.item_other_app, parent, false));
    }

    @Override
    public void onBindViewHolder(HarakatAdapter.Holder holder, int position) {
        // The cast throws ClassCastException when a row holds anything but an OtherApp; this
        // adapter has a single view type, so title rows cannot appear in its list.
        OtherApp app = (OtherApp) items.get(position).item;
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.other_app_name)).setText(russian ? app.nameRu : app.nameEn);
        ((ImageView) view.findViewById(R.id.other_app_image)).setImageResource(
                context.getResources().getIdentifier(app.nameImage, "drawable", context.getPackageName()));
        // A fresh listener is set on every bind, so a recycled row opens the link of the app it
        // now shows, not the one it showed before.
        view.setOnClickListener(new ClickActionListener(2, app.link, context));
    }
}
