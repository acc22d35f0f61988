/*
 * ViewPager that first offers each touch event it dispatches to an optional listener. It then
 * tells its parent and an optional extra view group whether they may intercept. While a gesture is
 * in progress interception is disallowed; on up or cancel it is allowed again.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * ViewPager inside a scrolling parent: while a finger is on it, neither its parent nor the view
 * set by setRequestEventView may take the gesture away.
 */
public class UninterceptableViewPager extends ViewPager {

    /** Sees each touch event first; returning true consumes it. */
    public interface OnDispatchEventListener {
        boolean dispatchTouchEvent(MotionEvent event);
    }

    private OnDispatchEventListener dispatchEventListener;
    private ViewGroup requestEventView;

    public UninterceptableViewPager(Context context) {
        super(context);
    }

    public UninterceptableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDispatchEvent(OnDispatchEventListener listener) {
        dispatchEventListener = listener;
    }

    public void setRequestEventView(ViewGroup view) {
        requestEventView = view;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // An event the listener consumes returns before the disallow requests, so they are not
        // updated for that event.
        if (dispatchEventListener != null && dispatchEventListener.dispatchTouchEvent(ev)) {
            return true;
        }
        boolean holding = ev.getAction() != MotionEvent.ACTION_UP && ev.getAction() != MotionEvent.ACTION_CANCEL;
        if (getParent() != null) {
            // Sent again on every event because a ViewGroup clears this flag at each new
            // ACTION_DOWN; the framework also passes the request up through the ancestors.
            getParent().requestDisallowInterceptTouchEvent(holding);
        }
        if (requestEventView != null) {
            requestEventView.requestDisallowInterceptTouchEvent(holding);
        }
        return super.dispatchTouchEvent(ev);
    }
}
