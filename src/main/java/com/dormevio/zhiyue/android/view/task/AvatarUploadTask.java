/*
 * Runs off the main thread: compresses the bitmap as JPEG into a new file under imageDir, uploads
 * that file, treats the reply's message as the image id, sets it as the user's avatar and turns it
 * into a URL. Any exception along the way, including a non-zero upload code, is returned as the
 * result instead of thrown. onPostExecute, on the main thread, splits that Object into the
 * callback's error or URL argument. Call setCallback before execute so the result is delivered.
 */
package com.dormevio.zhiyue.android.view.task;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.params.ApiConfig;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves a picked avatar into the image folder, uploads it and makes it the user's avatar; the
 * callback gets the new avatar's URL or the failure.
 */
public class AvatarUploadTask extends AsyncTask<Void, Void, Object> {

    public interface Callback {
        void onUploaded(Exception e, String avatarUrl);
    }

    /**
     * JPEG quality (0 to 100), used both for the local compress and for the upload call.
     */
    static final int QUALITY = 80;

    final ZhiyueModel zhiyueModel;
    final Bitmap bitmap;
    final File imageDir;
    /**
     * Not final because setCallback sets it after construction; when it is null, onPostExecute
     * drops the result.
     */
    Callback callback;

    /** keepFile is not needed: the saved copy stays in the image folder either way. */
    public AvatarUploadTask(ZhiyueModel zhiyueModel, Bitmap bitmap, File imageDir, boolean keepFile) {
        this.zhiyueModel = zhiyueModel;
        this.bitmap = bitmap;
        this.imageDir = imageDir;
    }

    public AvatarUploadTask setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected Object doInBackground(Void... params) {
        try {
            // The millisecond timestamp gives each save its own file name, so a later avatar does
            // not overwrite an earlier one.
            File file = new File(imageDir, "avatar_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            } finally {
                // Closing in finally releases the stream even if compress throws, and the file
                // must be fully written before uploadImage reads it by path.
                out.close();
            }
            ActionMessage uploaded = zhiyueModel.uploadImage(file.getAbsolutePath(), QUALITY);
            // A null reply and a non-zero code both count as failure; the server's message becomes
            // the exception text so the callback can show it.
            if (uploaded == null || uploaded.getCode() != 0) {
                throw new IllegalStateException(uploaded == null ? null : uploaded.getMessage());
            }
            // On success the message field carries the uploaded image's id, not readable text.
            String imageId = uploaded.getMessage();
            zhiyueModel.updateUserAvatar(imageId);
            return ApiConfig.getImageUrl(imageId);
        } catch (Exception e) {
            // Returning the exception instead of throwing lets onPostExecute report it on the main
            // thread.
            return e;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (callback == null) {
            return;
        }
        if (result instanceof Exception) {
            callback.onUploaded((Exception) result, null);
        } else {
            callback.onUploaded(null, (String) result);
        }
    }
}
