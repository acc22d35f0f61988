/*
 * Sends the given text to the model's traceOp under "privacy_policy" on a background thread. It
 * then passes any failure, or null on success, to the optional callback on the main thread.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * Reports the consented privacy-policy text to the server as a traced operation.
 */
class PrivacyUploadTask extends AsyncTask<Void, Void, Exception> {
    final SplashActivityBase activity;
    final String moduleText;
    PrivacyUploadCallback callback;

    PrivacyUploadTask(SplashActivityBase activity, String moduleText) {
        this.activity = activity;
        this.moduleText = moduleText;
    }

    /**
     * Returns the task so the callback can be set in the same expression that executes it.
     */
    PrivacyUploadTask setCallback(PrivacyUploadCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected Exception doInBackground(Void... params) {
        try {
            ZhiyueApplication.getInstance().getModel().traceOp("privacy_policy", moduleText);
            return null;
        } catch (Exception e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(Exception e) {
        if (callback != null)
            callback.onUploaded(e);
    }
}
