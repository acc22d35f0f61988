/*
 * Scroll listener for the second-hand list that keeps three things in step with scrolling: a
 * shared scroll helper, the adapter's paused or resumed state, and the owner's tag-sort
 * controller, which gets both header title views. It also pauses Glide image requests while the
 * list moves and resumes them once it stops.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.widget.AbsListView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.view.activity.main.ControllerContext;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.ListScrollHelper;

class ListScrollListener implements LoadMoreListView.LoadMoreScrollListener {
    final SecondHandViewController owner;
    final ControllerContext host;
    final ListScrollHelper scrollTracker;

    ListScrollListener(SecondHandViewController secondHandViewController, ListScrollHelper scrollTracker, ControllerContext controllerContext) {
        this.owner = secondHandViewController;
        this.scrollTracker = scrollTracker;
        this.host = controllerContext;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.scrollTracker.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        // When a row at index 2 or later is the first visible one, the adapter is paused;
        // scrolling back so row 0 or 1 is first resumes it. This runs on every scroll callback, so
        // onPause and onResume can fire many times in a row.
        if (firstVisibleItem > 1) {
            this.owner.adapter.onPause();
        } else {
            this.owner.adapter.onResume();
        }
        int headerOffset = this.owner.adapter.getHeaderOffset();
        // scrollHelper is null when the clip has exactly one tab, so no sort bar is updated then.
        if (this.owner.scrollHelper != null) {
            this.owner.scrollHelper.updateScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, headerOffset, this.owner.headerTitle);
            this.owner.scrollHelper.updateScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, headerOffset, this.owner.headerTitleLeft);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 0, 1 and 2 are AbsListView's idle, touch-scroll and fling states; requests resume only
        // at idle. The context is cast to Activity, so the host must be backed by one.
        switch (scrollState) {
            case 0:
                Glide.with((Activity) this.host.getContext()).resumeRequests();
                return;
            case 1:
                Glide.with((Activity) this.host.getContext()).pauseRequests();
                return;
            case 2:
                Glide.with((Activity) this.host.getContext()).pauseRequests();
                return;
            default:
                return;
        }
    }
}
