/*
 * Watches every touch that passes through the layout without consuming any. It fires the
 * RefreshListener at most once per gesture, when the finger has moved more than 80 dp below where
 * it went down while the first child cannot scroll further up.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Layout that asks for a refresh when it is pulled down while its content is at the top.
 */
public class NLPullRefreshView extends LinearLayout {

    public interface RefreshListener {
        void onRefresh(NLPullRefreshView view);
    }

    private RefreshListener refreshListener;
    private float downY;
    private boolean pulled;

    public NLPullRefreshView(Context context) {
        super(context);
    }

    public NLPullRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Also called from here so the pull is seen even when a child handles the gesture and the
        // framework stops asking this layout to intercept.
        onInterceptTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // A new gesture re-arms the single refresh per pull.
                pulled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // 80 dp in pixels, for example 200 at density 2.5.
                float pull = 80 * getResources().getDisplayMetrics().density;
                View content = getChildCount() > 0 ? getChildAt(0) : null;
                // canScrollVertically(-1) is false once the content is at its top; a layout with
                // no child counts as being at the top.
                boolean atTop = content == null || !content.canScrollVertically(-1);
                if (!pulled && atTop && ev.getY() - downY > pull && refreshListener != null) {
                    pulled = true;
                    refreshListener.onRefresh(this);
                }
                break;
            default:
                break;
        }
        // Never intercepts, so children always receive the whole gesture.
        return false;
    }
}
