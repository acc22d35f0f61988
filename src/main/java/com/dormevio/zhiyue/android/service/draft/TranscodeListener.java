/*
 * Receives transcoding events for VideoDraftUploader. In ih it points the draft at the output
 * file, copies that file's width, height and rotate value into the draft and goes on to the
 * thumbnail step; in ds it reports failure and posts the error display to the handler.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.qiniu.pili.droid.shortvideo.ad;
import com.qiniu.pili.droid.shortvideo.l;

class TranscodeListener implements ad {

    final VideoDraftUploader uploader;

    TranscodeListener(VideoDraftUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void ih(String dstFile) {
        uploader.imageDraft.setVideoPath(dstFile);
        int Width, Height, rotate;
        l aVInfo = new l(dstFile);
        Width = aVInfo.getVideoWidth();
        Height = aVInfo.getVideoHeight();
        rotate = aVInfo.axS();
        aVInfo.release();
        uploader.imageDraft.setWidth(Width);
        uploader.imageDraft.setHeight(Height);
        uploader.imageDraft.setRotate(rotate);

        uploader.uploadThumbnail();
    }

    @Override
    public void r(float v) {
    }

    @Override
    public void LC() {
    }

    @Override
    public void ds(int error) {
        // 转码失败
        if (uploader.callback != null) {
            uploader.callback.fail("");
        }
        // The fail callback runs directly on this thread, while the error display is posted.
        uploader.handler.post(new TranscodeErrorRunnable(this, error));
    }

}
