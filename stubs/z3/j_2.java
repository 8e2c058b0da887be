// Stand-in for Play In-App Review's service context (not served here).
package z3;

import android.content.Context;

public final class j_2 {
    public final Context context;

    public j_2(int mode, Context context) {
        this.context = context;
    }
}
