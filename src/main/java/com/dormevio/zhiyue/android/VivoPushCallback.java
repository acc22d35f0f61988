/*
 * Listener for a vivo push action: only state 0 is acted on, by sending message 1 to the
 * application's MiPushHandler, and every other state is ignored.
 */
package com.dormevio.zhiyue.android;

import com.vivo.push.IPushActionListener;

/**
 * Result of turning vivo push on: on success (state 0) the registration id is committed through
 * the MiPushHandler's receipt message.
 */
class VivoPushCallback implements IPushActionListener {
    final ZhiyueApplication application;

    VivoPushCallback(ZhiyueApplication application) {
        this.application = application;
    }

    @Override
    public void onStateChanged(int state) {
        if (state == 0)
            application.getMiPushHandler().sendEmptyMessage(1);
    }
}
