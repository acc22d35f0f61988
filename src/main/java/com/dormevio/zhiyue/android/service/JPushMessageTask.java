/*
 * Replays JPush payloads queued in the receiver's messList once the init task ends, calling
 * handleMessage for each non-blank one. It then clears the list and removes messAppInitImp from
 * InitTaskQueue, so the replay happens only once.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.utils.InitTaskQueue;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;

class JPushMessageTask extends InitTaskQueue.InitTask {

    final JPushBroadcastReceiver jpushReceiver;

    JPushMessageTask(JPushBroadcastReceiver jpushReceiver) {
        this.jpushReceiver = jpushReceiver;
    }

    @Override
    public void doEnd() {
        super.doEnd();
        Logger.d("JPushBroadcastReceiver", "JPush onMessage doEnd");
        for (String payload : jpushReceiver.messList) {
            if (StringUtils.isNotBlank(payload))
                jpushReceiver.handleMessage(payload);
        }
        jpushReceiver.messList.clear();
        InitTaskQueue.getInstance().removeTask(jpushReceiver.messAppInitImp);
    }
}
