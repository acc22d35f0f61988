/*
 * Replays broadcasts held in the receiver's pendingBroadcasts once the init task ends, passing
 * each non-null one back to onReceive with its stored context and intent. It then clears the list
 * and removes the receiver's initListener from InitTaskQueue, so each broadcast is replayed once.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.utils.InitTaskQueue;
import com.dormevio.zhiyue.android.utils.Logger;

class MessageReceiveTask extends InitTaskQueue.InitTask {

    final MessageBroadcastReceiver messageReceiver;

    MessageReceiveTask(MessageBroadcastReceiver messageReceiver) {
        this.messageReceiver = messageReceiver;
    }

    @Override
    public void doEnd() {
        Logger.d("MessageBroadcastReceiver", "MessageBroadcastReceiver onReceive doEnd ");
        super.doEnd();
        for (MessageBroadcastReceiver.PendingBroadcast b : messageReceiver.pendingBroadcasts) {
            if (b != null) {
                messageReceiver.onReceive(b.getContext(), b.getIntent());
            }
        }
        messageReceiver.pendingBroadcasts.clear();
        InitTaskQueue.getInstance().removeTask(messageReceiver.initListener);
    }
}
