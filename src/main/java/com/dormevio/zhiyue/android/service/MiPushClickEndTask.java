/*
 * Runs when an app-initialization task ends and replays the notification clicks that
 * MiPushBroadcastReceiver queued in bindList before then. Each non-null entry is passed back to
 * onNotificationMessageClicked; then the list is cleared and the receiver's bindAppInitImp is
 * removed from InitTaskQueue.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.utils.InitTaskQueue;
import com.dormevio.zhiyue.android.utils.Logger;

class MiPushClickEndTask extends InitTaskQueue.InitTask {

    final MiPushBroadcastReceiver receiver;

    MiPushClickEndTask(MiPushBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void doEnd() {
        super.doEnd();
        Logger.d("MiPushBroadcastReceiver", "mipush onNotificationMessageClicked doEnd ");
        for (MiPushBroadcastReceiver.BindParams bindParamsHandler : receiver.bindList) {
            if (null != bindParamsHandler) {
                receiver.onNotificationMessageClicked(bindParamsHandler.getContext(), bindParamsHandler.getMessage());
            }
        }
        // Cleared only after the loop, so that a later run does not replay these clicks again.
        receiver.bindList.clear();
        InitTaskQueue.getInstance().removeTask(receiver.bindAppInitImp);
    }
}
