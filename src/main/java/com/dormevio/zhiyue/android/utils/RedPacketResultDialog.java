/*
 * Shows an alert after a red packet is opened. The title is the sender's name and the body is the
 * message that came back from the server.
 */
package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.app.AlertDialog;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketGetMessage;

/**
 * Tells the user what opening a red packet gave them, under the sender's name.
 */
public class RedPacketResultDialog {

    final Activity activity;

    public RedPacketResultDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(RedPacketGetMessage message, RedPacketData redPacketData) {
        // Nothing is shown once the activity is finishing.
        if (activity.isFinishing()) {
            return;
        }
        // A missing sender leaves the dialog without a title; the OK button has no listener and
        // only dismisses.
        new AlertDialog.Builder(activity)
                .setTitle(redPacketData.getSender() != null ? redPacketData.getSender().getName() : null)
                .setMessage(message.getMessage())
                .setPositiveButton(R.string.btn_ok, null)
                .show();
    }
}
