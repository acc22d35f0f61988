/*
 * Gate before publishing a draft. A signed-in user is passed on at once, and an anonymous one is
 * sent to member login with the given request code. The hosting activity must forward its
 * onActivityResult here; that method turns the login result into onSuccess or onFailed.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

/**
 * Checks that a draft may be published: an anonymous user logs in first (request code
 * requestCode); then the callback publishes.
 */
class DraftPublisher {

    /** The draft may be published now, or not. */
    interface PublishCallback {
        void onSuccess();

        void onFailed();
    }

    final Activity activity;
    final int requestCode;
    final PublishCallback callback;

    DraftPublisher(Activity activity, int requestCode, PublishCallback callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.callback = callback;
    }

    void publish() {
        // The anonymous check runs on every call, so a publish after logging in goes straight
        // through.
        if (ZhiyueApplication.getInstance().getModel().isUserAnonymous()) {
            VipLoginActivity.startForResult(activity, requestCode);
        } else {
            callback.onSuccess();
        }
    }

    /** The login came back: result 1 means logged in. */
    void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other requests are ignored, so the host can forward every result here.
        if (requestCode != this.requestCode) {
            return;
        }
        // Any other result code, cancel included, counts as a failure.
        if (resultCode == 1) {
            callback.onSuccess();
        } else {
            callback.onFailed();
        }
    }
}
