/*
 * Runs player UI work on the handler's thread: message 10010 refreshes the controller and message
 * 10011 hides the controls. The seek bar listener posts and removes both messages.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.os.Handler;
import android.os.Message;

class PlayerMessageHandler extends Handler {

    final CustomPLVideoView playerView;

    PlayerMessageHandler(CustomPLVideoView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 10010)
            playerView.updateController();
        else if (msg.what == 10011)
            playerView.hide();
    }
}
