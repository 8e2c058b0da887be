// Stand-in for AndroidX ConstraintLayout (not served here). It knows one kind of constraint, the
// Flow helper: the views a Flow references are laid out in rows that wrap at the layout's width.
// Views no Flow references sit at the top start corner.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.helper.widget.Flow;

public class ConstraintLayout extends ViewGroup {

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            height = Math.max(height, child instanceof Flow
                    ? arrange((Flow) child, width, false) : child.getMeasuredHeight());
        }
        // Width is always the full spec size, even for wrap_content, unlike ConstraintLayout,
        // which can shrink to fit its content.
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child margins and constraints are ignored here, whereas ConstraintLayout positions
            // each child by its constraints and margins.
            child.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Flow) {
                arrange((Flow) getChildAt(i), r - l, true);
            }
        }
    }

    /** Places (or only measures) the flow's views in wrapping rows and gives the height used. */
    private int arrange(Flow flow, int fullWidth, boolean place) {
        int width = fullWidth - getPaddingLeft() - getPaddingRight();
        boolean rtl = flow.getLayoutParams() instanceof LayoutParams
                && ((LayoutParams) flow.getLayoutParams()).getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        int x = 0, y = 0, rowHeight = 0;
        for (int id : flow.referencedIds) {
            View view = findViewById(id);
            if (view == null || view.getVisibility() == GONE) {
                continue;
            }
            int w = view.getMeasuredWidth(), h = view.getMeasuredHeight();
            if (x > 0 && x + w > width) {
                x = 0;
                y += rowHeight + flow.verticalGap;
                rowHeight = 0;
            }
            if (place) {
                int left = getPaddingLeft() + (rtl ? width - x - w : x);
                view.layout(left, getPaddingTop() + y, left + w, getPaddingTop() + y + h);
            }
            x += w + flow.horizontalGap;
            rowHeight = Math.max(rowHeight, h);
        }
        return y + rowHeight;
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        /** The ids the view is held to, and its bias; the stand-in lays out by the Flow alone. */
        public int startToStart, endToEnd, topToTop;
        public float horizontalBias;

        public LayoutParams() {
            super(MATCH_PARENT, WRAP_CONTENT);
        }
    }
}
