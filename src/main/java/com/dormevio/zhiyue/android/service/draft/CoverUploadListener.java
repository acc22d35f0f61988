/*
 * Receives the result of the cover-image upload task and either starts the video upload on the
 * owning VideoDraftUploader or reports failure through its callback.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class CoverUploadListener implements AsyncQueryTask.AsyncQueryCallback {

    final VideoDraftUploader uploader;

    CoverUploadListener(VideoDraftUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void handle(Exception e, Object result, int status) {
        handleResult(e, (ActionMessage) result, status);
    }

    /**
     * When a callback is set, an exception is reported with its message before the result is read;
     * otherwise a result code of 0 moves on to uploadVideo2, and a null result or any other code
     * reports a fixed failure message.
     */
    public void handleResult(Exception e, ActionMessage result, int status) {
        if (e != null && uploader.callback != null) {
            uploader.callback.fail(e.getMessage());
            return;
        }
        if (result != null && result.getCode() == 0) {
            uploader.uploadVideo2();
        } else if (uploader.callback != null) {
            uploader.callback.fail("封面上传失败");
        }
    }
}
