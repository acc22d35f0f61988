/*
 * ScrollView that forwards each change of scroll position, with itself as the source, to one
 * optional listener, and can report whether it is scrolled to the top.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scrolling to a listener.
 */
public class VerticalScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScrollChanged(VerticalScrollView view, int x, int y, int oldX, int oldY);
    }

    private OnScrollListener onScrollListener;

    public VerticalScrollView(Context context) {
        super(context);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    public boolean isAtTop() {
        // True only at a scroll offset of exactly 0.
        return getScrollY() == 0;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (onScrollListener != null) {
            // Called after super, with the new position first and the old one after, so y 120 with
            // oldY 100 means 20 pixels further down.
            onScrollListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }
}
