/*
 * Thread that commits the given token to the model with the type code "4". The application's
 * client-id-committed flag is left true if the call returns and set false if it throws.
 */
package com.dormevio.zhiyue.android;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;

class UmengTokenCommitThread extends Thread {

    final ZhiyueApplication application;
    final ZhiyueModel model;
    final String token;

    UmengTokenCommitThread(ZhiyueApplication application, ZhiyueModel model, String token) {
        this.application = application;
        this.model = model;
        this.token = token;
    }

    @Override
    public void run() {
        // The thread is built without a Runnable target, so Thread.run does nothing here.
        super.run();
        try {
            Logger.i("ZhiyueApplication", "is do commit umeng token");
            // Marked committed before the request runs; cleared again below if commitToken throws.
            application.setClientIdCommitted(true);
            model.commitToken(token, "4");
        } catch (Exception e) {
            Logger.i("ZhiyueApplication", "commit umeng token failed: " + e);
            application.setClientIdCommitted(false);
        }
    }
}
