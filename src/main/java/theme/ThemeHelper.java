/*
 * Applies the app theme and the stored language to one activity. apply changes that activity's
 * Configuration in place and then pushes it back into the resources.
 */
package theme;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.valmedor.persianalphabet.R;
import com.valmedor.persianalphabet.utils.LanguageHelper;

import java.util.Locale;

/**
 * Called before setContentView: the app's theme and the language chosen in the settings, so the
 * layout inflates in that language.
 */
public final class ThemeHelper {
    public final Activity activity;

    public ThemeHelper(Activity activity) {
        this.activity = activity;
    }

    public final void apply() {
        // The theme is set first, because it must be in place before any view of the activity is
        // created.
        activity.setTheme(R.style.AppTheme);
        Resources res = activity.getResources();
        Configuration conf = res.getConfiguration();
        // The Locale is built from whatever language code LanguageHelper returns;
        // updateConfiguration then makes later resource lookups use it.
        conf.setLocale(new Locale(new LanguageHelper(activity).getLanguage()));
        res.updateConfiguration(conf, res.getDisplayMetrics());
    }
}
