/*
 * Replays Baidu bind callbacks that were queued on the receiver's bindList while the init queue
 * was running. When the init task ends, each non-null queued item is passed to onBind with its
 * stored context, error code and ids.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.utils.InitTaskQueue;
import com.dormevio.zhiyue.android.utils.Logger;

class BaiduBindTask extends InitTaskQueue.InitTask {

    final BaiduMessageBroadcastReceiver baiduReceiver;

    BaiduBindTask(BaiduMessageBroadcastReceiver baiduReceiver) {
        this.baiduReceiver = baiduReceiver;
    }

    @Override
    public void doEnd() {
        super.doEnd();
        Logger.d("BaiduZhiyuePushReceiver", "baidu onBind doEnd ");
        Logger.i("xxx", "baidu onBind doEnd");
        for (BaiduMessageBroadcastReceiver.PushMessage push : baiduReceiver.bindList) {
            if (push != null) {
                baiduReceiver.onBind(push.getContext(), push.getErrorCode(), push.getAppid(), push.getUserId(), push.getChannelId(), push.getRequestId());
            }
        }
        // The list is cleared and bindAppInitImp is removed from InitTaskQueue, so the same queued
        // binds are not replayed again.
        baiduReceiver.bindList.clear();
        InitTaskQueue.getInstance().removeTask(baiduReceiver.bindAppInitImp);
    }

}
