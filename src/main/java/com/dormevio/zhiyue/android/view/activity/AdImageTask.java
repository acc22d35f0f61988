/*
 * Decodes the image file named by the current app's splash setting on a background thread and
 * passes a decoded bitmap to the callback on the main thread.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * Reads the stored splash ad image (the file the splash downloaded) for the ad screen.
 */
class AdImageTask extends AsyncTask<Void, Void, Bitmap> {
    final SplashAdActivity activity;
    final ZhiyueApplication app;
    AdImageCallback callback;

    AdImageTask(SplashAdActivity activity, ZhiyueApplication app) {
        this.activity = activity;
        this.app = app;
    }

    /**
     * Returns the task for chaining; the callback is read only when the task ends.
     */
    AdImageTask setCallback(AdImageCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return BitmapFactory.decodeFile(app.getCurrentApp().getSettings().getSplashUrl());
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // A missing or unreadable file decodes to null, and then the callback is not called.
        if (bitmap != null && callback != null)
            callback.onLoaded(bitmap);
    }
}
