// Stand-in for AndroidX Preference's PreferenceGroup (not served here): holds child preferences.
package androidx.preference;

import java.util.ArrayList;

public class PreferenceGroup {

    public final ArrayList<ListPreference> children = new ArrayList<>();
    /** The manager the group is attached to, or null. */
    public PreferenceManager manager;

    /**
     * Adds the same preference again, unlike AndroidX.
     */
    public final void addPreference(ListPreference preference) {
        children.add(preference);
        if (manager != null) {
            preference.attach(manager);
        }
    }
}
