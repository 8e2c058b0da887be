// Stand-in for Play In-App Review's ReviewManager (not served here): a review can't be shown here,
// so the request completes with an empty review info and the flow shows nothing.
package z3;

import android.app.Activity;

import i4.k_2;

public final class b_2 {
    /** Requests the review flow. */
    public final k_2 b() {
        return new k_2(new Object());
    }

    /** Launches the review flow. */
    public final k_2 a(Activity activity, Object reviewInfo) {
        return new k_2(null);
    }
}
