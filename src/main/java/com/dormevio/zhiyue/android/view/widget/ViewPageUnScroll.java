/*
 * ViewPager whose touch handling is controlled by one flag; setCurrentItem and other calls from
 * code still work when the flag is off.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be switched off; its pages then change only from code.
 */
public class ViewPageUnScroll extends ViewPager {

    private boolean scrollable = true;

    public ViewPageUnScroll(Context context) {
        super(context);
    }

    public ViewPageUnScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When off, it never intercepts, so the pages' children keep receiving touches, and super
        // is skipped entirely.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When off, the event is not consumed and goes back to the parent.
        return scrollable && super.onTouchEvent(ev);
    }
}
