/*
 * Touch handler for TouchImageView. It feeds each event to the view's gesture and scale detectors,
 * then handles one-finger panning and tap detection using the view's lastPoint, downPoint, mode
 * and matrix fields. Every event ends by pushing the matrix to the view and redrawing, and every
 * event is consumed.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class ZoomTouchListener implements View.OnTouchListener {
    final TouchImageView touchImageView;

    ZoomTouchListener(TouchImageView touchImageView) {
        this.touchImageView = touchImageView;
    }

    public boolean onTouch(View v, MotionEvent motionEvent) {
        touchImageView.gestureDetector.onTouchEvent(motionEvent);
        PointF curr = new PointF(motionEvent.getX(), motionEvent.getY());
        touchImageView.scaleDetector.onTouchEvent(motionEvent);
        // The deltas are measured from lastPoint before it changes, so a move pans by the distance
        // since the last applied move.
        float deltaX = curr.x - touchImageView.lastPoint.x;
        float deltaY = curr.y - touchImageView.lastPoint.y;
        switch (motionEvent.getAction()) {
            // Mode 1 means
            // dragging and mode 0 means idle.
            case MotionEvent.ACTION_DOWN:
                touchImageView.lastPoint.set(curr);
                touchImageView.downPoint.set(touchImageView.lastPoint);
                touchImageView.mode = 1;
                break;
            case MotionEvent.ACTION_UP:
                touchImageView.mode = 0;
                // A release within 3 pixels of the down point on both axes counts as a click. For
                // example, a down at (100, 100) and an up at (102, 101) calls performClick.
                int xDiffAbs = (int) Math.abs(curr.x - touchImageView.downPoint.x);
                int yDiffAbs = (int) Math.abs(curr.y - touchImageView.downPoint.y);
                if (xDiffAbs < 3 && yDiffAbs < 3) {
                    touchImageView.performClick();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchImageView.mode == 1) {

                    // Each axis delta goes through clampDelta with the content size and the scaled
                    // size, which is the base scale times currentZoom, before it is translated;
                    // applyBounds then runs on the moved matrix.
                    deltaX = touchImageView.clampDelta(deltaX, touchImageView.contentWidth, touchImageView.widthScale * touchImageView.currentZoom);
                    deltaY = touchImageView.clampDelta(deltaY, touchImageView.contentHeight, touchImageView.heightScale * touchImageView.currentZoom);

                    touchImageView.matrix.postTranslate(deltaX, deltaY);
                    touchImageView.applyBounds();
                    // lastPoint changes only while dragging, so each delta stays relative to the
                    // last applied move.
                    touchImageView.lastPoint.set(curr.x, curr.y);
                    break;
                }
                break;
            // Sets mode to 0, so later moves do not pan until a new ACTION_DOWN starts a drag.
            case MotionEvent.ACTION_POINTER_UP:
                touchImageView.mode = 0;
                break;

            default:
                break;
        }
        touchImageView.setImageMatrix(touchImageView.matrix);
        touchImageView.invalidate();
        return true;
    }
}
