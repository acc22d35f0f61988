/*
 * Fetches an image through Glide's download-only request on an AsyncTask worker thread. The
 * resulting cache file path, or the caught exception, then goes to a callback on the main thread.
 * One shared instance serves all callers.
 */
package com.dormevio.zhiyue.android.loader;

import android.content.Context;
import android.os.AsyncTask;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Downloads an image into the image cache in the background and reports the cached file.
 */
public class ImageDownloader {

    /** Called on the main thread with the cached file's path, or with the failure. */
    public interface DownloadCallback {
        void onDownloaded(String path);

        void onFailed(Exception e);
    }

    static final ImageDownloader instance = new ImageDownloader();

    public static ImageDownloader getInstance() {
        return instance;
    }

    public void download(final Context context, final String url, final int width, final int height,
            final DownloadCallback callback) {
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... params) {
                try {
                    // get() blocks until Glide has the file, which is why this runs in
                    // doInBackground; any failure is returned as the result instead of being
                    // thrown.
                    return Glide.with(context).load(url).downloadOnly(width, height).get();
                } catch (Exception e) {
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                // The background step returns either a File or the caught Exception, so anything
                // that is not a File is the failure.
                if (result instanceof File) {
                    callback.onDownloaded(((File) result).getAbsolutePath());
                } else {
                    callback.onFailed((Exception) result);
                }
            }
        }.execute();
    }
}
