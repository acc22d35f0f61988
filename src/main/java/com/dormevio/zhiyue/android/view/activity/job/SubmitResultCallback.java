/*
 * Handles the reply to ExactPushActivity.submit. It makes the OK button clickable again first.
 * Then, when awm() is true, it closes the screen on code 0 or otherwise shows the returned
 * message.
 */
package com.dormevio.zhiyue.android.view.activity.job;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

import java.io.IOException;

class SubmitResultCallback extends com.okhttplib.a.e {
    final ExactPushActivity activity;

    SubmitResultCallback(ExactPushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        // Done before the awm() check so the button becomes usable again even when this path
        // returns early.
        this.activity.okButton.setClickable(true);
        if (!response.awm()) {
            return;
        }
        ActionMessage actionMessage = (ActionMessage) response.getData();
        if (actionMessage.getCode() == 0) {
            this.activity.finish();
        } else {
            String message = actionMessage.getMessage();
            // An empty or null message shows nothing, and the screen stays open.
            if (!TextUtils.isEmpty(message)) {
                this.activity.showMessage(message);
            }
        }
    }

    @Override
    public Class parserResultBean() {
        return ActionMessage.class;
    }
}
