// Stand-in for Play In-App Review's service context (not served here): the stand-in review
// manager needs no context, so it keeps nothing.
package z3;

import android.content.Context;

public final class j_2 {
    public j_2(int mode, Context context) {
    }
}
