/*
 * ViewDragHelper callback for VDHLayout. It lets any child be dragged horizontally only, clamped
 * between the layout's minLeft and maxLeft. On release it settles the view open or closed, updates
 * opened and notifies the layout's dragListener.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

import com.dormevio.zhiyue.android.utils.Logger;

class DragCallback extends ViewDragHelper.Callback {
    final  VDHLayout layout;

    DragCallback(VDHLayout vDHLayout) {
        this.layout = vDHLayout;
    }

    @Override
    public boolean tryCaptureView(View view, int i) {
        return true;
    }

    @Override
    public int clampViewPositionHorizontal(View view, int i, int i2) {
        // Stores the clamped left in the layout so onViewReleased can decide from it.
        this.layout.currentLeft = Math.min(Math.max(i, this.layout.minLeft), this.layout.maxLeft);
        return this.layout.currentLeft;
    }

    @Override
    public int clampViewPositionVertical(View view, int i, int i2) {
        return 0;
    }

    @Override
    public int getViewHorizontalDragRange(View view) {
        return this.layout.getMeasuredWidth() - view.getMeasuredWidth();
    }

    @Override
    public void onViewReleased(View view, float f, float f2) {
        Logger.d("VDHLayout", "xvel = " + f + ";yvel = " + f2);
        // A release in the left half of the range opens the view. For example, minLeft 0 and
        // maxLeft 600 give a threshold of 300, so a release at 200 settles at originPoint.x and
        // reports onOpened.
        if (this.layout.currentLeft < (this.layout.maxLeft - this.layout.minLeft) / 2) {
            this.layout.mDragger.settleCapturedViewAt(this.layout.originPoint.x, 0);
            this.layout.opened = true;
            if (this.layout.dragListener != null) {
                this.layout.dragListener.onOpened();
            }
        } else {
            this.layout.mDragger.settleCapturedViewAt(this.layout.maxLeft + 1, 0);
            this.layout.opened = false;
            if (this.layout.dragListener != null) {
                this.layout.dragListener.onClosed();
            }
        }
        // Requests a redraw after the settle has been started.
        this.layout.invalidate();
    }
}
