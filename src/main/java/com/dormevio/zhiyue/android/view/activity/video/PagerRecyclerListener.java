/*
 * Turns child attach and detach events of the RecyclerView into calls on the layout manager's
 * pageListener; when no listener is set, both events are ignored.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Page attach/detach events of the pager: the first attached page completes the set-up, and a
 * detached page is released, as the next one when the scroll went forward.
 */
class PagerRecyclerListener implements RecyclerView.OnChildAttachStateChangeListener {
    final ViewPagerLayoutManager layoutManager;

    PagerRecyclerListener(ViewPagerLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // Only an attach that leaves exactly one child counts as init, which is the first page;
        // later attaches find two or more children.
        if (layoutManager.pageListener != null && layoutManager.getChildCount() == 1) {
            layoutManager.pageListener.onInitComplete();
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if (layoutManager.pageListener != null) {
            // A scrollDelta of 0 counts as forward; the index is the detached view's position in
            // the layout manager.
            layoutManager.pageListener.onPageRelease(layoutManager.scrollDelta >= 0, layoutManager.getPosition(view));
        }
    }
}
