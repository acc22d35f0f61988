/*
 * Completion callback for the post report: whatever handle receives, it stops the upload service,
 * so the service ends once reporting is done.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class UploadErrorCallback implements AsyncQueryTask.AsyncQueryCallback {
    final BaseDraftUploader owner;

    UploadErrorCallback(BaseDraftUploader owner) {
        this.owner = owner;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void handle(Exception e, Object obj, int loaderId) {
        // Every result, error or not, goes to onError; obj must be an ActionMessage or null, or
        // the cast throws.
        onError(e, (ActionMessage) obj, loaderId);
    }

    public void onError(Exception e, ActionMessage object, int loaderId) {
        VideoDraftUploadService.stopService(owner.context);
    }
}
