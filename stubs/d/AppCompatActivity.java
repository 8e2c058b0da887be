// Stand-in for AndroidX AppCompat's AppCompatActivity (not served here): H() gives the action bar,
// E() the fragment manager, both over the framework's.
package d;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends FragmentActivity {

    public final a_2 H() {
        return getActionBar() == null ? null : new a_2(getActionBar());
    }

    public final FragmentManager E() {
        return new FragmentManager(getFragmentManager());
    }
}
