/*
 * Relays video upload events to the uploader's callback: progress passes through, success stores
 * the URL and builds the "[video=url,img=imageId]" marker, and failure replaces the upload message
 * with a fixed one.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.model.manager.QiniuUploadManager;

class VideoUploadListener implements QiniuUploadManager.OnVideoUploadListener {

    final VideoDraftUploader uploader;

    VideoUploadListener(VideoDraftUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void progress(String key, double percent) {
        if (uploader.callback != null) {
            uploader.callback.progress(key, percent);
        }
    }

    @Override
    public void success(String url) {
        // The URL is stored even when no callback is set.
        uploader.videoUrl = url;
        if (uploader.callback != null) {
            uploader.callback.success(uploader.imageId, uploader.videoUrl, "[video=" + uploader.videoUrl + ",img="
                    + uploader.imageId + "]\n");
        }
    }

    @Override
    public void failed(String msg) {
        if (uploader.callback != null) {
            uploader.callback.fail("视频上传失败");
        }
    }

}
