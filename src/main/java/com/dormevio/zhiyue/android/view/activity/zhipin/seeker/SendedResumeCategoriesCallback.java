/*
 * Receives the categories loaded by SendedResumeCategoriesTask, stores them on the activity and
 * rebuilds the tag row from them.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin.seeker;

import com.dormevio.zhiyue.android.api.model.meta.zhipin.CategorieBvo;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

/**
 * The loaded categories become the tags.
 */
class SendedResumeCategoriesCallback implements AsyncQueryTask.AsyncQueryCallback<List<CategorieBvo>> {
    final SendedResumeJobActivity activity;

    SendedResumeCategoriesCallback(SendedResumeJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, List<CategorieBvo> result, int count) {
        // When the result is null, the categories and tags stay as they were, and e is not shown
        // to the user.
        if (result != null) {
            activity.categories = result;
            activity.refreshTags();
        }
    }
}
