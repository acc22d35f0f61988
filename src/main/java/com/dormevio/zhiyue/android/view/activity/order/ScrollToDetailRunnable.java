/*
 * Runnable that scrolls the product detail scroll view all the way down.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.VerticalScrollView;

/**
 * Scroll to bottom of detail view.
 */
class ScrollToDetailRunnable implements Runnable {
    @Override
    public void run() {
        VerticalScrollView detailView = (VerticalScrollView) owner.activity
                .findViewById(R.id.product_detail);
        // R.id.product_detail must exist and be a VerticalScrollView, or the cast throws or the
        // call hits null.
        detailView.fullScroll(View.FOCUS_DOWN);
    }

    ScrollToDetailRunnable(ProductDetailPresenter owner) {
        this.owner = owner;
    }

    final ProductDetailPresenter owner;
}
