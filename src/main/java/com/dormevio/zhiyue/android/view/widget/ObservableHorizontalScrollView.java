/*
 * Extends HorizontalScrollView so that each scroll change is passed to one optional listener after
 * the base class has updated its state, with the same old and new offsets.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 可监听滚动的横向滚动视图
 *
 */
public class ObservableHorizontalScrollView extends HorizontalScrollView {

    public interface OnScrollListener {
        void onScrolled(ObservableHorizontalScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    /**
     * Holds at most one listener: setting another replaces it, and null turns reporting off.
     */
    private OnScrollListener scrollListener = null;

    public ObservableHorizontalScrollView(Context context) {
        super(context);
    }

    public ObservableHorizontalScrollView(
            Context context, AttributeSet attr) {
        super(context, attr);
    }

    public ObservableHorizontalScrollView(
            Context context, AttributeSet attr, int def) {
        super(context, attr, def);
    }


    public void setScrollViewListener(OnScrollListener line) {
        this.scrollListener = line;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // super runs first, so the listener sees the view already at the new offset.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollListener != null) {
            scrollListener.onScrolled(this, x, y, oldx, oldy);
        }
    }

    /** Overridden so that the views of this package may read the scroll range. */
    @Override
    protected int computeHorizontalScrollRange() {
        return super.computeHorizontalScrollRange();
    }
}
