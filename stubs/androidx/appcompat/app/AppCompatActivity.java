// Stand-in for AndroidX AppCompat's AppCompatActivity (not served here): the action bar and the
// fragment manager, both over the framework's.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends FragmentActivity {

    public final ActionBar getSupportActionBar() {
        return getActionBar() == null ? null : new ActionBar(getActionBar());
    }

    /**
     * Makes a new wrapper on every call, unlike AndroidX, which returns one manager.
     */
    public final FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }
}
