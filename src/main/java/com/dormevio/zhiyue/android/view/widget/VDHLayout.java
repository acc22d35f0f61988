/*
 * FrameLayout that hands its touch stream to a ViewDragHelper built with a DragCallback for this
 * layout, and drives the helper's settle animation from computeScroll.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Layout whose child can be dragged sideways between its first place (open) and the right edge
 * (closed); released, it snaps to the nearer end and tells the drag listener.
 */
public class VDHLayout extends FrameLayout {

    public interface DragListener {
        void onOpened();

        void onClosed();
    }

    final ViewDragHelper mDragger;
    final Point originPoint = new Point();
    int currentLeft;
    /**
     * The drag range of the first child's left edge, read again at each layout. It runs from the
     * child's laid-out left to the layout's width, which puts the child fully past the right edge,
     * for example 0 to 1080 in a layout 1080 pixels wide.
     */
    int minLeft;
    int maxLeft;
    boolean opened = true;
    DragListener dragListener;

    public VDHLayout(Context context) {
        this(context, null);
    }

    public VDHLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragger = ViewDragHelper.create(this, 1.0f, new DragCallback(this));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 0) {
            originPoint.x = getChildAt(0).getLeft();
            minLeft = originPoint.x;
            maxLeft = getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragger.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragger.processTouchEvent(event);
        // Returning true keeps the gesture's later events coming here, even when no child is being
        // dragged.
        return true;
    }

    @Override
    public void computeScroll() {
        if (mDragger.continueSettling(true)) {
            // Each redraw calls computeScroll again, so settling advances frame by frame until the
            // helper reports it is done.
            invalidate();
        }
    }
}
