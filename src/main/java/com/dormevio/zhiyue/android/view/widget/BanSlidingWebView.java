/*
 * Stops a WebView from moving its own content: overscroll is refused and every scroll request
 * resets to the origin, so only the surrounding page scrolls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView shown at its full height inside a scrolling page: it never scrolls by itself.
 */
public class BanSlidingWebView extends WebView {

    public BanSlidingWebView(Context context) {
        super(context);
    }

    public BanSlidingWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
            int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Skipping super means the delta is never applied.
        return false;
    }

    @Override
    public void scrollTo(int x, int y) {
        // Any target is replaced by (0, 0), so the content stays at its top-left corner.
        super.scrollTo(0, 0);
    }
}
