/*
 * Callback for Umeng push registration: on success it commits the device token through the
 * application's model delegate, and on failure it only logs the two strings it receives.
 */
package com.dormevio.zhiyue.android;

import com.dormevio.zhiyue.android.utils.Logger;
import com.umeng.message.IUmengRegisterCallback;

/**
 * Umeng registration result: the device token is committed to the server once per process.
 */
class UmengRegisterCallback implements IUmengRegisterCallback {
    final ZhiyueApplication application;

    UmengRegisterCallback(ZhiyueApplication application) {
        this.application = application;
    }

    @Override
    public void onSuccess(String deviceToken) {
        // Skipped when a client id is already committed or no model delegate exists yet, so a
        // repeated success does not commit twice.
        if (!application.isClientIdCommitted() && application.getModelDelegate() != null)
            application.commitClientId(application.getModelDelegate(), deviceToken);
    }

    @Override
    public void onFailure(String s, String s1) {
        Logger.d("ZhiyueApplication", "umeng register failed " + s + s1);
    }
}
