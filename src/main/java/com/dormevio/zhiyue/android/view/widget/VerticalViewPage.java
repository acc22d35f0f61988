/*
 * A ViewPager that pages vertically. A page transformer cancels the usual horizontal slide and
 * moves pages along Y. Touch events reach the base pager with X and Y swapped and scaled, so
 * vertical drags read as horizontal ones. Touch handling stays off until setScrollable(true), and
 * dispatchTouchEvent reports each action to an optional listener before normal dispatch.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class VerticalViewPage extends ViewPager {

    OnTouchActionListener touchListener;

    interface OnTouchActionListener {
        void onTouchAction(int event);
    }

    public VerticalViewPage(Context context) {
        super(context);
        init();
    }

    public VerticalViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        //The majority of the magic happens here
        setPageTransformer(true, new VerticalPageTransformer());
        // Turning off over-scroll removes the edge glow, which would be drawn on the horizontal
        // edges.
        setOverScrollMode(OVER_SCROLL_NEVER);

    }

    @SuppressWarnings("SuspiciousNameCombination")
    private class VerticalPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View view, float position) {

            // For -0.5 the alpha is 0.5, the X shift of half a width cancels the pager's own
            // slide, and the Y shift moves the page up half its height.
            if (position < -1) {
                view.setAlpha(1);
            } else if (position <= 0) {
                view.setAlpha(1 + position);
                view.setTranslationY(view.getHeight() * position);
                view.setTranslationX(view.getWidth() * -position);
            } else if (position <= 1) {
                view.setAlpha(1 - position);
                view.setTranslationY(view.getHeight() * position);
                view.setTranslationX(view.getWidth() * -position);
            } else {
                view.setAlpha(1);
            }
        }
    }

    private MotionEvent swapCoordinates(MotionEvent evt) {
        float width = getWidth();
        float height = getHeight();
        // The touch is scaled between the axes as well as swapped, e.g. at width 1080 and height
        // 1920 a touch at y 960 becomes x 540.
        float newX = (evt.getY() / height) * width;
        float newY = (evt.getX() / width) * height;
        evt.setLocation(newX, newY);
        return evt;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent evt) {
        try {
            // scrollable is false until set, so by default nothing is intercepted and no touch is
            // consumed.
            if (!scrollable) {
                return false;
            }
            boolean intercepted = super.onInterceptTouchEvent(swapCoordinates(evt));
            // Swapping twice restores the original point, because the two scalings cancel out.
            swapCoordinates(evt); // return touch coordinates to original reference frame for any child views
            return intercepted;
        } catch (IllegalArgumentException e) {
            // These exceptions from the base pager are printed and treated as not intercepted.
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent evt) {
        try {
            if (!scrollable) {
                return false;
            }
            return super.onTouchEvent(swapCoordinates(evt));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean scrollable;

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (touchListener != null) {
            // getAction() includes the pointer index bits on multi-touch actions.
            touchListener.onTouchAction(event.getAction());
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * This overloads rather than overrides View.setOnTouchListener, since the parameter type
     * differs; the listener gets only the action code.
     */
    public void setOnTouchListener(OnTouchActionListener touchListener) {
        this.touchListener = touchListener;
    }
}
