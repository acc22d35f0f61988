/*
 * Sends image and video files through the API, adding the upload info last fetched by
 * updateQiniuInfo. Images upload on the caller's thread and return the API's answer. Videos upload
 * on a new thread and report to a listener instead. The upload info is plain shared state: each
 * upload reads whatever value it holds at that moment.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.UserRequestHelper;
import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.constant.ApiConstants.Path;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

import org.apache.http.HttpException;

/**
 * Uploads images and videos to the file store. The store's upload info (fetched by
 * updateQiniuInfo) goes along with each upload.
 */
public class QiniuUploadManager {
    final UserRequestHelper api;
    /**
     * Null until updateQiniuInfo first succeeds, and uploads before then send null as the info
     * value.
     */
    String uploadInfo;

    public QiniuUploadManager(UserRequestHelper api) {
        this.api = api;
    }

    public interface OnVideoUploadListener {
        void progress(String key, double percent);

        void success(String url);

        void failed(String msg);
    }

    /**
     * Uploads the image file at path; the answer's message is the stored image's id.
     */
    public ActionMessage upload(String path, int quality) throws HttpException, ApiRequestException {
        // Runs on the calling thread, and the API's exceptions reach the caller.
        return api.uploadFile(Path.UPLOAD_IMAGE, path, "quality", quality, "info", uploadInfo);
    }

    /**
     * Uploads the video on a worker thread; the listener hears the stored video's url or the
     * failure.
     */
    public void uploadVideo(final String path, final int width, final int height, final int rotate,
            final OnVideoUploadListener listener) {
        // Each call starts its own thread, so several videos can upload at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ActionMessage m = api.uploadFile(Path.UPLOAD_VIDEO, path, "width", width,
                            "height", height, "rotate", rotate, "info", uploadInfo);
                    // Progress is reported as complete once the API call returns, before success
                    // or failure is decided.
                    listener.progress(path, 1.0);
                    if (m != null && m.getCode() == 0) {
                        listener.success(m.getMessage());
                    } else {
                        // A null answer reports a null message.
                        listener.failed(m == null ? null : m.getMessage());
                    }
                } catch (Exception e) {
                    // Any exception thrown during the upload is reported as a failure with its
                    // message.
                    listener.failed(e.getMessage());
                }
            }
        }).start();
    }

    /**
     * Fetches the upload info for the given kind of upload; a failure keeps the previous one.
     */
    public void updateQiniuInfo(String type) {
        try {
            ActionMessage m = api.uploadInfo(type);
            // Only a code of 0 replaces the info; any other code keeps the old one.
            if (m != null && m.getCode() == 0) {
                uploadInfo = m.getMessage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
