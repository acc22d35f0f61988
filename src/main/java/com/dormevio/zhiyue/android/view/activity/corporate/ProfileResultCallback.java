/*
 * Callback for the company profile query. It switches the company home page between its retry view
 * and a header bound to the loaded company.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.VoCorporate;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Shows the loaded company in the page header (built once, then refreshed); a failure shows the
 * retry view.
 */
class ProfileResultCallback implements AsyncQueryTask.AsyncQueryCallback<VoCorporate> {
    final CorporateHomeActivity activity;

    ProfileResultCallback(CorporateHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, VoCorporate result, int count) {
        // An exception and a null company both count as failure, and any header already built is
        // left as it was.
        if (e != null || result == null) {
            activity.loadFailedHelper.setState(View.VISIBLE, false);
            return;
        }
        activity.loadFailedHelper.setState(View.GONE, false);
        // The header helper is built on the first success only and then reused, so later reloads
        // rebind the same header.
        if (activity.headerHelper == null) {
            activity.headerHelper = new CorporateHeaderHelper(activity);
        }
        activity.headerHelper.bind(result);
    }
}
