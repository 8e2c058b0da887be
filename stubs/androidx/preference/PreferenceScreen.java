// Stand-in for AndroidX Preference's PreferenceScreen (not served here): the root group of a
// preference screen.
package androidx.preference;

public final class PreferenceScreen extends PreferenceGroup {

    /** Attaches the screen and its children to the manager. */
    public final void onAttachedToHierarchy(PreferenceManager preferenceManager) {
        manager = preferenceManager;
        for (ListPreference preference : children) {
            preference.attach(preferenceManager);
        }
    }

    /** Detaches the screen and its children. */
    public final void onDetached() {
        for (ListPreference preference : children) {
            preference.detach();
        }
        manager = null;
    }
}
