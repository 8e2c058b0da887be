/*
 * Reacts to Settings preference changes by copying the new value into the activity's
 * preferenceStore and recreating the Settings screen. A locale change is limited to "ru" or "en",
 * stored as TEXT, and also applied to the activity's resources before recreate. A fontScale change
 * is parsed as a float and stored as FLOAT. Other keys are ignored.
 */
package app.ui;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.valmedor.persianalphabet.Settings;

import java.util.Locale;

public final class SettingsPreferenceListener
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final Settings settings;

    public SettingsPreferenceListener(final Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onSharedPreferenceChanged(
            final SharedPreferences sharedPreferences,
            final String key
    ) {
        if (key.equals("locale")) {
            // Application Locale
            String locale = "en";

            String storedLocale = sharedPreferences.getString("locale", locale);

            // Any other stored value, for example "de", falls back to "en".
            if (storedLocale.equals("ru") || storedLocale.equals("en")) {
                locale = storedLocale;
            }

            settings.preferenceStore.setAccountValue(
                    "locale",
                    locale,
                    "TEXT"
            );
            Resources res = settings.getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            // The configuration is updated before recreate so the recreated screen loads its
            // strings for the new locale.
            conf.setLocale(new Locale(locale));
            res.updateConfiguration(conf, dm);

            settings.recreate();

        } else if (key.equals("fontScale")) {

            // The preference is held as a string, so it is parsed here, with 1.2 used when it is
            // missing. A non-numeric value makes parseFloat throw NumberFormatException.
            float fontScale = Float.parseFloat(
                    sharedPreferences.getString("fontScale", String.valueOf(1.2F))
            );

            settings.preferenceStore.setAccountValue(
                    "fontScale",
                    String.valueOf(fontScale),
                    "FLOAT"
            );

            settings.recreate();
        }
    }
}
