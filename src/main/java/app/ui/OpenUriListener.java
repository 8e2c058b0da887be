/*
 * A click handler that opens a fixed Uri with an ACTION_VIEW intent started from the Settings
 * activity, matching ClickActionListener's mode 1 but with typed fields.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valmedor.persianalphabet.Settings;

public final class OpenUriListener implements View.OnClickListener {

    public final Settings settings;
    public final Uri uri;

    public OpenUriListener(final Settings settings, final Uri uri) {
        this.settings = settings;
        this.uri = uri;
    }

    @Override
    public void onClick(final View view) {
        settings.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
