/*
 * Drives the type-loading UI for the want activity. onBegin disables the type text and shows the
 * loading view; the result hides the view, counts the query and re-enables the text.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class WantTougaoQueryCallback implements AsyncQueryTask.AsyncQueryCallback {
    final SecondHandWantTougaoActivity activity;

    WantTougaoQueryCallback(SecondHandWantTougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception e, Object data, int id) {
        onQueryResult(e, (Boolean) data, id);
    }

    @Override
    public void onBegin() {
        activity.typeText.setClickable(false);
        activity.typeLoadingView.setVisibility(View.VISIBLE);
    }

    public void onQueryResult(Exception e, Boolean result, int id) {
        activity.typeLoadingView.setVisibility(View.GONE);
        // Every finished query is counted, whether it succeeded or failed.
        activity.queryCount++;

        // Only a non-null true with no exception counts as success. False, null or an exception
        // calls onTypeLoadFailed after the text is re-enabled.
        if (e == null && result != null && result) {

            if (result) {
                activity.typeText.setClickable(true);
            }
        } else {
            activity.typeText.setClickable(true);
            // 处理异常
            activity.onTypeLoadFailed();
        }
    }
}
