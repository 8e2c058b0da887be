// Stand-in for AndroidX ConstraintLayout's Flow helper (not served here): an invisible view that
// holds which views its ConstraintLayout lays out in wrapping rows, and the gaps between them.
package androidx.constraintlayout.helper.widget;

import android.content.Context;
import android.view.View;

public class Flow extends View {

    public static final int HORIZONTAL = 0;
    public static final int WRAP_CHAIN = 1;
    public static final int VERTICAL_ALIGN_BASELINE = 3;

    public int horizontalGap, verticalGap;
    public int[] referencedIds = new int[0];

    public Flow(Context context) {
        super(context);
    }

    /** Rows are always horizontal, top-aligned and wrapping. */
    public void setOrientation(int orientation) {
    }

    public void setReferencedIds(int[] ids) {
        referencedIds = ids;
    }

    public void setHorizontalGap(int gap) {
        horizontalGap = gap;
    }

    public void setVerticalGap(int gap) {
        verticalGap = gap;
    }

    /**
     * Alignment and, below, wrap mode are ignored here, unlike ConstraintLayout's Flow, which
     * honours both.
     */
    public void setVerticalAlign(int align) {
    }

    public void setWrapMode(int mode) {
    }
}
