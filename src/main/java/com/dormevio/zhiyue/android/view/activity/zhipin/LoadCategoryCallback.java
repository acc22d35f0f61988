/*
 * Stores the job form options the server returned on the activity; an error or a null result is
 * ignored silently.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import com.dormevio.zhiyue.android.api.model.meta.zhipin.FormJobBvo;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Keeps the loaded form options; the benefits popup reads them when it opens.
 */
class LoadCategoryCallback implements AsyncQueryTask.AsyncQueryCallback<FormJobBvo> {
    final PostaJobActivity activity;

    LoadCategoryCallback(PostaJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, FormJobBvo result, int count) {
        // No message on failure, so formJob keeps whatever it held until a later load succeeds.
        if (result != null) {
            activity.formJob = result;
        }
    }
}
