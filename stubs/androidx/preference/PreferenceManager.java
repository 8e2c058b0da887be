// Stand-in for AndroidX Preference's PreferenceManager (not served here): keeps the screen and
// reads and writes the preferences' values in the default shared preferences.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceManager {

    public final SharedPreferences preferences;
    /** The editor that gathers writes while mNoCommit is set; null until the first such write. */
    public SharedPreferences.Editor mEditor;
    /** No-commit: while true, writes go into mEditor, which the caller applies. */
    public boolean mNoCommit;
    public PreferenceScreen mPreferenceScreen;

    public PreferenceManager(Context context) {
        preferences = context.getSharedPreferences(
                context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public final boolean contains(String key) {
        return preferences.contains(key);
    }

    public final String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public final void putString(String key, String value) {
        if (mNoCommit) {
            if (mEditor == null) {
                mEditor = preferences.edit();
            }
            mEditor.putString(key, value);
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }
}
