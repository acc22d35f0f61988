/*
 * Receives the result of the deep-link YYB check; success and failure are each only written to the
 * log at error level under the tag "FixNavActivity", with no other effect.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.content.Context;

import cn.magicwindow.mlink.YYBCallback;

import com.dormevio.zhiyue.android.utils.Logger;

class DeepLinkCallback implements YYBCallback {
    final FixNavActivity activity;

    DeepLinkCallback(FixNavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(Context context) {
        Logger.e("FixNavActivity", "mochuang fail");
    }

    @Override
    public void onSuccess() {
        Logger.e("FixNavActivity", "mochuang success");
    }

}
