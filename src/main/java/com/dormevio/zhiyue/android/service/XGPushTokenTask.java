/*
 * Replays XGPush device tokens queued in the receiver's pendingTokens once the init task ends,
 * calling handleToken for each non-blank one. It then clears the list and removes
 * tokenInitListener from InitTaskQueue, so each queued token is handled once.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.utils.InitTaskQueue;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;

class XGPushTokenTask extends InitTaskQueue.InitTask {

    final XGPushBroadcastReceiver xgPushReceiver;

    XGPushTokenTask(XGPushBroadcastReceiver xgPushReceiver) {
        this.xgPushReceiver = xgPushReceiver;
    }

    @Override
    public void doEnd() {
        super.doEnd();
        Logger.d("XGPushBroadcastReceiver", "XGPush onToken doEnd");
        for (String deviceToken : xgPushReceiver.pendingTokens) {
            if (StringUtils.isNotBlank(deviceToken))
                xgPushReceiver.handleToken(deviceToken);
        }
        xgPushReceiver.pendingTokens.clear();
        InitTaskQueue.getInstance().removeTask(xgPushReceiver.tokenInitListener);
    }
}
