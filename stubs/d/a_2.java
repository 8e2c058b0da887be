// Stand-in for AndroidX AppCompat's ActionBar (not served here): wraps the framework action bar.
package d;

import android.app.ActionBar;

public final class a_2 {

    public final ActionBar actionBar;

    public a_2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Hides the action bar. */
    public final void b() {
        actionBar.hide();
    }
}
