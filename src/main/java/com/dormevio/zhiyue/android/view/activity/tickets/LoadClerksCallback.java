/*
 * Receives every clerk-list load for the clerk-manager activity, including the reloads after a
 * clerk is added or removed.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ticket.ClerkBean;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the loaded clerks, or the retry view when the load failed.
 */
class LoadClerksCallback implements AsyncQueryTask.AsyncQueryCallback {

    final ClerkManagerActivity activity;

    LoadClerksCallback(ClerkManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        activity.loadFailedHelper.setState(View.GONE, false);
    }

    @Override
    public void handle(Exception exception, Object result, int count) {
        // Stops the pull-to-refresh indicator before branching, so it ends on failure too.
        activity.stopRefreshing();
        if (exception != null) {
            activity.loadFailedHelper.setState(View.VISIBLE, false);
            return;
        }
        List<ClerkBean> clerks = (List<ClerkBean>) result;
        // A null list is replaced by an empty one, so setData never receives null. Any exception
        // instead shows the retry view and skips setData.
        activity.setData(clerks == null ? new ArrayList<ClerkBean>() : clerks);
    }
}
