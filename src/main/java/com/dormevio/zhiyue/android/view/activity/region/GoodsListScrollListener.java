/*
 * Pauses Glide image requests for the activity while the goods list is dragged or flung, and
 * resumes them once the list comes to rest. onScroll does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.widget.AbsListView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class GoodsListScrollListener implements LoadMoreListView.LoadMoreScrollListener {
    private final SecondGoodsListActivity activity;

    GoodsListScrollListener(SecondGoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        switch (scrollState) {
            // 当不滚动时
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // Requests paused during the scroll start again here, so rows that scrolled into
                // view get their images.
                Glide.with(activity).resumeRequests();
                break;
            // 当用户惯性滚动时
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                // Flinging and touch scrolling both pause requests, so images do not load while
                // the list is moving.
                Glide.with(activity).pauseRequests();
                break;
            // 当用户正在滚动时
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                Glide.with(activity).pauseRequests();
                break;
        }
    }
}
