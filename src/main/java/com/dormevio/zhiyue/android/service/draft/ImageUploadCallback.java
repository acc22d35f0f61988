/*
 * Bridges the video upload back into the normal post path. Once the video upload succeeds, the
 * returned image id and text go to upload2 with isUpImage true, so the post step skips its own
 * image upload. On failure the upload service is stopped and onUploadFinished is called.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.text.TextUtils;

class ImageUploadCallback implements VideoDraftUploader.UploadCallback {
    final BaseDraftUploader owner;

    ImageUploadCallback(BaseDraftUploader owner) {
        this.owner = owner;
    }

    @Override
    public void progress(String mediaId, double progress) {

    }

    @Override
    public void success(String imageId, String mediaId, String imageText) {
        owner.upload2(owner.tougaoDraft, true, imageId, imageText);
    }

    @Override
    public void fail(String mediaId) {
        // With a media id the stop is posted to uiHandler; otherwise it runs on the calling
        // thread.
        if (!TextUtils.isEmpty(mediaId)) {
            owner.uiHandler.post(new StopServiceRunnable(this));
        } else {
            VideoDraftUploadService.stopService(owner.context);
        }
        owner.onUploadFinished();
    }
}
