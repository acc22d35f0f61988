/*
 * Logs the upload result under the SplashActivityBase tag: "done" when the exception is null,
 * otherwise the exception's message, which may itself be null.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.utils.Logger;

/**
 * Result of PrivacyUploadTask; only logged, the start goes on either way.
 */
class PrivacyUploadCallback {
    final SplashActivityBase activity;

    PrivacyUploadCallback(SplashActivityBase activity) {
        this.activity = activity;
    }

    void onUploaded(Exception e) {
        Logger.d("SplashActivityBase", "privacyPolicyUpload " + (e == null ? "done" : e.getMessage()));
    }
}
