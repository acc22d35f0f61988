/*
 * Links thumbnail saving to the next step: a saved path starts the cover upload, and a failure
 * reports an empty-message fail and shows a toast.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.utils.ToastUtils;

class ThumbnailSaveListener implements VideoDraftUploader.ThumbnailCallback {

    final VideoDraftUploader uploader;

    ThumbnailSaveListener(VideoDraftUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void success(String path) {
        uploader.uploadCover(path);
    }

    @Override
    public void fail() {
        if (uploader.callback != null) {
            uploader.callback.fail("");
        }
        ToastUtils.show(uploader.context, "封面保存失败");
    }
}
