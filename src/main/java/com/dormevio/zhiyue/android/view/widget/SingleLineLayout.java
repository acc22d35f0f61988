/*
 * Horizontal LinearLayout that posts an OverflowTrimTask for itself after each layout pass in
 * which its bounds changed.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Row that keeps only the children fitting on one line; the others are removed after layout.
 */
public class SingleLineLayout extends LinearLayout {

    public SingleLineLayout(Context context) {
        super(context);
    }

    public SingleLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            // Posted rather than run here, so the task runs after the current layout pass has
            // finished and can change children outside it.
            post(new OverflowTrimTask(this));
        }
    }
}
