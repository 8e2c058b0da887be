// Stand-in for AndroidX Fragment's FragmentActivity (not served here): a plain framework Activity.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
