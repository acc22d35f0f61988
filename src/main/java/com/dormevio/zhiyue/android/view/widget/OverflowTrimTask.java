/*
 * Runnable that removes children from a SingleLineLayout once their running total of widths plus
 * left and right margins exceeds the layout's width minus padding, so only what fits on one line
 * stays. It relies on the layout already being measured and casts each child's params to
 * LinearLayout.LayoutParams.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;
import android.widget.LinearLayout;

class OverflowTrimTask implements Runnable {
    final SingleLineLayout layout;

    OverflowTrimTask(SingleLineLayout singleLineLayout) {
        this.layout = singleLineLayout;
    }

    public void run() {
        if (layout.getChildCount() != 0) {
            int len = 0;
            int measuredWidth = (layout.getMeasuredWidth() - layout.getPaddingLeft()) - layout.getPaddingRight();
            int i = 0;
            while (i < layout.getChildCount()) {
                View childAt = layout.getChildAt(i);
                // measure(0, 0) passes UNSPECIFIED specs, which yields each child's natural width.
                childAt.measure(0, 0);
                int measuredWidth2 = childAt.getMeasuredWidth();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) childAt.getLayoutParams();
                len += layoutParams.rightMargin + (measuredWidth2 + layoutParams.leftMargin);
                // len still includes a removed child's width, so once the limit is passed every
                // later child is removed too. For example, with an inner width of 100 and child
                // widths of 40, 50 and 20, the first two stay and the third is dropped.
                if (len > measuredWidth) {
                    layout.removeView(childAt);
                    // Removing a child shifts the next one into this index, so this cancels the
                    // increment below.
                    i--;
                }
                i++;
            }
        }
    }
}
