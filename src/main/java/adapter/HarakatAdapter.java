/*
 * Shows a mixed list in which each ListItem's type is both its view type and the choice of layout
 * and binding, while every row wraps a LetterItem. The font scale comes from the caller and sizes
 * only the Arabic letter. One SoundPlayer, made in the constructor, serves every row of the list.
 */
package adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmedor.persianalphabet.R;
import com.valmedor.persianalphabet.utils.SoundPlayer;

import model.LetterItem;
import model.ListItem;

import java.util.List;

import sound.PlaySoundTask;

/**
 * The harakat list: a title row for type 0, a harakat row for type 1; a tap on a harakat row plays
 * its voice.
 */
public final class HarakatAdapter extends RecyclerView.Adapter<HarakatAdapter.Holder> {
    public final float fontScale;
    public final Context context;
    public final List<ListItem> items;
    public final SoundPlayer soundPlayer;

    public HarakatAdapter(float fontScale, Context context, List<ListItem> items) {
        this.fontScale = fontScale;
        this.context = context;
        this.items = items;
        this.soundPlayer = new SoundPlayer(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the stored type keeps RecyclerView from giving a title holder to a harakat
        // row, since onCreateViewHolder picks the layout from this value.
        return items.get(position).type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 0 gets the harakat layout, so an unexpected type is bound as a
        // harakat row.
        int layout = viewType == 0 ? R.layout.item_harakat_title : R.layout.item_harakat;
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Title and harakat rows both hold a LetterItem; a title one has only title set, and the
        // other fields are read only for type 1.
        LetterItem item = (LetterItem) items.get(position).item;
        View view = holder.itemView;
        // Title rows return before a click listener is set; because view types keep holders apart,
        // a title holder never carries a leftover harakat listener.
        if (items.get(position).type == 0) {
            ((TextView) view.findViewById(R.id.harakat_item_title)).setText(item.title);
            return;
        }
        TextView arabic = view.findViewById(R.id.harakat_item_arabic);
        arabic.setText(item.arabic);
        // dp is not scaled by the font scale, so the letter follows the stored scale once.
        arabic.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40 * fontScale);
        ((TextView) view.findViewById(R.id.harakat_item_short_desc)).setText(item.shortDesc);
        ((TextView) view.findViewById(R.id.harakat_item_desc)).setText(item.desc);
        ((TextView) view.findViewById(R.id.harakat_item_exp)).setText(item.exp);
        // Each tap starts a new thread that runs PlaySoundTask, built with 3, the shared player
        // and this row's voice name, so the sound is started off the main thread.
        view.setOnClickListener(v -> new Thread(new PlaySoundTask(3, soundPlayer, item.voiceName)).start());
    }

    /**
     * An empty holder: views are found with findViewById on every bind, and ConstantsHolder uses
     * this class for its rows as well.
     */
    public static final class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
