/*
 * Replays Getui messages held in the service's pendingMessages once the init task ends, passing
 * each non-null one back to onReceiveMessageData. It then clears the list and removes the
 * service's initListener from InitTaskQueue, so each queued message is handled once.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.utils.InitTaskQueue;
import com.dormevio.zhiyue.android.utils.Logger;

class GetuiReceiveTask extends InitTaskQueue.InitTask {

    final GetuiPushMessageService getuiService;

    GetuiReceiveTask(GetuiPushMessageService getuiService) {
        this.getuiService = getuiService;
    }

    @Override
    public void doEnd() {
        Logger.d("GetuiPushMessageService", "GetuiPushMessageService onReceiveMessageData doEnd ");
        super.doEnd();
        for (GetuiPushMessageService.PendingMessage m : getuiService.pendingMessages) {
            if (m != null) {
                getuiService.onReceiveMessageData(m.getContext(), m.getTransmitMessage());
            }
        }
        getuiService.pendingMessages.clear();
        InitTaskQueue.getInstance().removeTask(getuiService.initListener);
    }

}
