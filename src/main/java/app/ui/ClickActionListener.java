/*
 * One click handler whose action depends on mode, with target and extra cast to different types in
 * each mode. Mode 0 expects a MainActivity target and an ImageView extra, and shows the main popup
 * menu anchored on that image. Mode 1 expects a Settings target and a Uri extra, and opens the
 * Uri. Any other mode expects a String target and a Context extra, and opens the parsed string.
 * The casts are not checked until the click, so a wrong pairing fails with ClassCastException only
 * when the view is tapped.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.valmedor.persianalphabet.MainActivity;
import com.valmedor.persianalphabet.R;
import com.valmedor.persianalphabet.Settings;

public final class ClickActionListener implements View.OnClickListener{

    public final Object target;
    public final Object extra;
    public final int mode;

    public ClickActionListener(final int mode, final Object target, final Object extra){
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onClick(final View view) {
        switch (mode) {
            case 0:
                final MainActivity mainActivity = (MainActivity) target;
                final ImageView but = (ImageView) extra;
                // Wrapping the base context in the DialogPopupMenu style gives the popup that
                // theme.
                final ContextThemeWrapper wrapper = new ContextThemeWrapper(
                        mainActivity.getBaseContext(), R.style.DialogPopupMenu);
                final PopupMenu popupMenu = new PopupMenu(wrapper, but);
                popupMenu.getMenuInflater().inflate(R.menu.main_menu, popupMenu.getMenu());
                final Menu menu = popupMenu.getMenu();
                // Titles are taken from the activity's current resources after inflating.
                // main_menu must hold at least three items, or getItem throws.
                menu.getItem(0).setTitle(mainActivity.getResources().getString(R.string.main_menu_item1));
                menu.getItem(1).setTitle(mainActivity.getResources().getString(R.string.main_menu_item2));
                menu.getItem(2).setTitle(mainActivity.getResources().getString(R.string.main_menu_item3));
                // The clicked view is passed on, not the ImageView; MainMenuItemListener uses it
                // only as a Context for explicit intents.
                popupMenu.setOnMenuItemClickListener(new MainMenuItemListener(mainActivity, view));
                popupMenu.show();
                break;
            case 1:
                ((Settings) target)
                        .startActivity(new Intent(Intent.ACTION_VIEW, (Uri) extra));
                break;
            default:
                // In this mode target holds the URI text and extra the Context that starts the
                // activity.
                final Context context = (Context) extra;
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(
                                (String) target
                        )
                ));
                break;
        }
    }
}
