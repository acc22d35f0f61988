/*
 * Uploads one video draft in a chain of asynchronous steps that share this object's fields. For a
 * local draft it transcodes the video when its bitrate is high, saves a thumbnail from the draft's
 * image path, uploads that as the cover (storing imageId), then uploads the video (storing
 * videoUrl) and reports through UploadCallback. Each step is started by the listener of the one
 * before. A non-local draft skips every step and succeeds at once with its stored paths.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.QiniuUploadManager;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.qncamera.config.RecordConfig;
import com.dormevio.zhiyue.android.qncamera.config.CameraStorageConfig;
import com.dormevio.zhiyue.android.qncamera.edit.BitmapDecoder;
import com.dormevio.zhiyue.android.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 视频草稿封面、主体上传
 * @see CoverUploadTask
 * @see VideoUploadListener
 */
public class VideoDraftUploader {

    final ZhiyueModel zhiyueModel;
    UploadCallback callback;
    Context context;
    ImageDraftImpl imageDraft;
    String imageId;
    String videoUrl;
    /**
     * A no-argument Handler binds to the constructing thread's Looper, so the constructor must run
     * on a thread that has one.
     */
    Handler handler = new Handler();

    public VideoDraftUploader(Context context, ImageDraftImpl imageDraft, UploadCallback callback) {
        this.context = context;
        this.imageDraft = imageDraft;
        this.callback = callback;
        this.zhiyueModel = ZhiyueApplication.getInstance().getModelDelegate();
    }

    /**
     * 上传视频草稿
     */
    public void upload() {
        // Anything other than a video draft is ignored, with no callback.
        if (imageDraft == null || imageDraft.getType() != ImageDraftImpl.TYPE.VIDEO) return;

        if (!imageDraft.isLocal()) {
            if (callback != null) {
                // No cover upload runs in this branch, so imageId is passed as it stands, and the
                // text uses the draft's own image path.
                callback.success(imageId, imageDraft.getVideoPath(), "[video=" + imageDraft.getVideoPath() + ",img="
                        + imageDraft.getPath() + "]\n");
            }
        } else {
            transcodeVideo();
        }
    }

    /**
     * 上传封面文件
     * @param coverPath 封面文件路径
     */
    final void uploadCover(String coverPath) {
        CoverUploadTask task = new CoverUploadTask(this, coverPath);
        task.setCallback(new CoverUploadListener(this)).execute();
    }

    public void uploadThumbnail() {
        ThumbnailSaveListener listener = new ThumbnailSaveListener(this);
        createThumbnail("thumb.jpg", imageDraft.getPath(), listener);
    }

    private void transcodeVideo() {
        // 初始化视频信息，长宽，角度，比特率
        final String videoPath = imageDraft.getVideoPath();
        com.qiniu.pili.droid.shortvideo.l aVInfo = new com.qiniu.pili.droid.shortvideo.l(videoPath);
        int width = aVInfo.getVideoWidth();
        int height = aVInfo.getVideoHeight();
        int rotation = aVInfo.axS();
        // The bitrate is divided by 1000: 3,000,000 gives 3000, above the 2200 cutoff, so the
        // video is transcoded; 2,000,000 gives 2000 and goes straight to the thumbnail.
        int bps = aVInfo.getVideoBitrate() / 1000;
        aVInfo.release();

        imageDraft.setWidth(width);
        imageDraft.setHeight(height);
        imageDraft.setRotate(rotation);

        if (bps <= 2200) {
            uploadThumbnail();
        } else {
            int dstWidth;
            int dstHeight;

            // Width greater than height targets 1280x720; square or portrait targets 720x1280.
            if (width > height) {
                dstWidth = 1280;
                dstHeight = 720;
            } else {
                dstWidth = 720;
                dstHeight = 1280;
            }

            int br = RecordConfig.encodingBitrates[5];
            int fps = RecordConfig.frameRates[0];
            boolean mSaveDebugVideo = false;
            // The output name includes the current time in milliseconds, so repeated runs write
            // different files.
            com.qiniu.pili.droid.shortvideo.q shortVideoTranscoder = new com.qiniu.pili.droid.shortvideo.q(this.context, videoPath,
                    CameraStorageConfig.videoStorageDir + System.currentTimeMillis() + "transcoder.mp4");

            // On false the callback fails and a toast is shown; otherwise the chain continues from
            // TranscodeListener.
            boolean generate = shortVideoTranscoder.a(dstWidth, dstHeight, br, fps, mSaveDebugVideo, new TranscodeListener(this));
            if (!generate) {
                if (callback != null) {
                    callback.fail("");
                }
                ToastUtils.show(this.context, "转码失败");
            }
        }
    }

    final void uploadVideo2() {
        QiniuUploadManager manager = zhiyueModel.getQiniuUploadManager();
        // Uses the width, height and rotate stored on the draft, which transcoding may have
        // replaced with the output file's values.
        manager.uploadVideo(imageDraft.getVideoPath(), imageDraft.getWidth(), imageDraft.getHeight(), imageDraft.getRotate(), new VideoUploadListener(this));
    }

    public void createThumbnail(String name, String path, ThumbnailCallback cb) {
        BitmapDecoder file = new BitmapDecoder(path);
        Bitmap b = file.decode();
        try {
            // 保存缩略图
            String save = this.saveBitmap(name, b);
            if (null != cb) {
                // Success is called inside the try, so an exception from the step it starts also
                // leads to cb.fail.
                cb.success(save);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (null != cb) {
                cb.fail();
            }
        }
        // The bitmap is recycled after the callback has run, whether saving succeeded or not.
        if (b != null) {
            b.recycle();
        }

    }

    public String saveBitmap(String name, Bitmap b) throws Exception {
        String baseFileName;
        // With external storage mounted the file goes under its root, otherwise under the app
        // cache directory, in a "cutt" subfolder either way.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            baseFileName = Environment.getExternalStorageDirectory().getCanonicalPath() + "/cutt";
        } else {
            baseFileName = context.getCacheDir().getAbsolutePath() + "/cutt";
        }
        File dir = new File(baseFileName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name is fixed, so each call overwrites the previous file of that name.
        String fileName = baseFileName + "/" + name;

        FileOutputStream fos = new FileOutputStream(fileName);
        b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        fos.flush();
        fos.close();
        return fileName;
    }

    /**
     * Step outcomes for the caller: progress during the video upload, fail with a message that may
     * be empty, and success with the image id, the video URL and a "[video=...,img=...]" text
     * marker.
     */
    public interface UploadCallback {
        void progress(String fileUrl, double percent);

        void fail(String msg);

        void success(String imgUrl, String videoUrl, String text);
    }

    public interface ThumbnailCallback {
        void success(String path);

        void fail();
    }

}
