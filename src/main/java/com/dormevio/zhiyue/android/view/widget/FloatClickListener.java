/*
 * Touch listener that moves the view by translation. On down it records the raw finger point and
 * the current translation; on move, once either axis passes the touch slop, it follows the finger
 * from that start. On up, a touch that never became a drag calls FloatFixView.openClipLink with
 * the link and meta id. It returns true for every event, so it keeps receiving the whole gesture.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Drags the floating icon with the finger; a touch that does not move opens the icon's link.
 */
class FloatClickListener implements View.OnTouchListener {
    final FloatFixView view;
    final String clipLink;
    final String clipMetaId;
    private float downX;
    private float downY;
    private float startX;
    private float startY;
    private boolean dragging;

    FloatClickListener(FloatFixView view, String clipLink, String clipMetaId) {
        this.view = view;
        this.clipLink = clipLink;
        this.clipMetaId = clipMetaId;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are screen-based, so they do not shift as the view itself moves.
                downX = event.getRawX();
                downY = event.getRawY();
                startX = v.getTranslationX();
                startY = v.getTranslationY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                // Example: with a slop of 8 px, a 5 px move stays a tap; at 9 px dragging starts,
                // and from then on even small moves follow the finger.
                if (dragging || Math.abs(dx) > slop || Math.abs(dy) > slop) {
                    dragging = true;
                    // The translation is the start plus the whole finger offset, so the distance
                    // covered before passing the slop is kept and the view stays under the finger.
                    v.setTranslationX(startX + dx);
                    v.setTranslationY(startY + dy);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    view.openClipLink(clipLink, clipMetaId);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
