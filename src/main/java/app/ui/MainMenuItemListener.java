/*
 * Handles picks from the main popup menu by starting an activity. The first item opens Settings,
 * the second opens the app's store listing, and any other id opens OtherAppsActivity. The stored
 * view only supplies the Context for the explicit intents; MainActivity is what starts them.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.valmedor.persianalphabet.MainActivity;
import com.valmedor.persianalphabet.OtherAppsActivity;
import com.valmedor.persianalphabet.R;
import com.valmedor.persianalphabet.Settings;

public final class MainMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    public final MainActivity mainActivity;
    public final View view;

    public MainMenuItemListener(final MainActivity mainActivity, final View view) {
        this.mainActivity = mainActivity;
        this.view = view;
    }

    @Override
    public boolean onMenuItemClick(final MenuItem item) {

        Intent intent;

        switch (item.getItemId()) {
            case R.id.main_item_1:
                intent = new Intent(view.getContext(), Settings.class);
                break;
            case R.id.main_item_2:
                intent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.valmedor.persianalphabet")
                );
                break;
            // Any id other than the first two lands here, so a new menu item without its own case
            // opens OtherAppsActivity.
            default:
                intent = new Intent(view.getContext(), OtherAppsActivity.class);
                break;
        }

        mainActivity.startActivity(intent);

        // Returning false reports the click as not consumed, even though the activity has already
        // been started.
        return false;
    }
}
