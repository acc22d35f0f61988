/*
 * Replays JPush device tokens queued in the receiver's pendingTokens once the init task ends,
 * calling handleToken for each non-blank one. It then clears the list and removes
 * tokenInitListener from InitTaskQueue, so the tokens are handled once.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.utils.InitTaskQueue;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;

class JPushTokenTask extends InitTaskQueue.InitTask {

    final JPushBroadcastReceiver jpushReceiver;

    JPushTokenTask(JPushBroadcastReceiver jpushReceiver) {
        this.jpushReceiver = jpushReceiver;
    }

    @Override
    public void doEnd() {
        super.doEnd();
        Logger.d("JPushBroadcastReceiver", "JPush onToken doEnd");
        for (String deviceToken : jpushReceiver.pendingTokens) {
            if (StringUtils.isNotBlank(deviceToken))
                jpushReceiver.handleToken(deviceToken);
        }
        jpushReceiver.pendingTokens.clear();
        InitTaskQueue.getInstance().removeTask(jpushReceiver.tokenInitListener);
    }
}
