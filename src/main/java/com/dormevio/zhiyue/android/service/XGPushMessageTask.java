/*
 * Replays XGPush payloads queued in the receiver's messList once the init task ends, calling
 * handleMessage for each non-blank one. It then clears the list and removes messAppInitImp from
 * InitTaskQueue, so the replay happens only once.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.utils.InitTaskQueue;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;

class XGPushMessageTask extends InitTaskQueue.InitTask {

    final XGPushBroadcastReceiver xgPushReceiver;

    XGPushMessageTask(XGPushBroadcastReceiver xgPushReceiver) {
        this.xgPushReceiver = xgPushReceiver;
    }

    @Override
    public void doEnd() {
        super.doEnd();
        Logger.d("XGPushBroadcastReceiver", "XGPush onMessage doEnd");
        for (String payload : xgPushReceiver.messList) {
            if (StringUtils.isNotBlank(payload))
                xgPushReceiver.handleMessage(payload);
        }
        xgPushReceiver.messList.clear();
        InitTaskQueue.getInstance().removeTask(xgPushReceiver.messAppInitImp);
    }
}
