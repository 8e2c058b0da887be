// Stand-in for AndroidX RecyclerView's LinearLayoutManager (not served here): the stand-in
// RecyclerView always shows its rows in a column, so it keeps nothing.
package androidx.recyclerview.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class LinearLayoutManager {

    public static final int VERTICAL = LinearLayout.VERTICAL;

    /**
     * The orientation and reverseLayout are ignored here, unlike AndroidX, which lays rows out by
     * them.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }
}
