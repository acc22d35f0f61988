/*
 * Replays Baidu messages queued on the receiver's messList once the init task ends, passing each
 * non-null item's context, message and custom content to onMessage. It then clears the list and
 * removes messAppInitImp from InitTaskQueue, so the replay runs only once.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.utils.InitTaskQueue;
import com.dormevio.zhiyue.android.utils.Logger;

class BaiduMessageTask extends InitTaskQueue.InitTask {

    final BaiduMessageBroadcastReceiver baiduReceiver;

    BaiduMessageTask(BaiduMessageBroadcastReceiver baiduReceiver) {
        this.baiduReceiver = baiduReceiver;
    }

    @Override
    public void doEnd() {
        super.doEnd();
        Logger.d("BaiduZhiyuePushReceiver", "baidu onMessage doEnd");
        for (BaiduMessageBroadcastReceiver.PushMessage push : baiduReceiver.messList) {
            if (push != null) {
                baiduReceiver.onMessage(push.getContext(), push.getMessage(), push.getCustomContent());
            }
        }
        baiduReceiver.messList.clear();
        InitTaskQueue.getInstance().removeTask(baiduReceiver.messAppInitImp);
    }
}
