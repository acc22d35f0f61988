/*
 * Handles notification taps. While resetCounter is below 1, a tap is queued with its context in
 * bindList, and one MiPushClickEndTask per receiver instance is added to InitTaskQueue to replay
 * the queue later. Otherwise the payload string is posted as what 0 to the application's
 * MiPushHandler, which handles it on that handler's thread.
 */
package com.dormevio.zhiyue.android.service;

import android.content.Context;
import android.os.Message;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.InitTaskQueue;
import com.dormevio.zhiyue.android.utils.Logger;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Xiaomi push receiver: a tapped notification's payload goes to the MiPushHandler, which
 * dispatches it; taps before the app is initialized are replayed by a MiPushClickEndTask.
 */
public class MiPushBroadcastReceiver extends PushMessageReceiver {

    /** A tap waiting for the app's initialization. */
    static class BindParams {
        final Context context;
        final MiPushMessage message;

        BindParams(Context context, MiPushMessage message) {
            this.context = context;
            this.message = message;
        }

        Context getContext() {
            return context;
        }

        MiPushMessage getMessage() {
            return message;
        }
    }

    /**
     * Created lazily on the first early tap. Copy-on-write lets a replay iterate while a new tap
     * is appended.
     */
    CopyOnWriteArrayList<BindParams> bindList;
    /**
     * Created only once, so many early taps queue a single init task.
     */
    InitTaskQueue.InitTask bindAppInitImp;

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        // A count below 1 is treated as not yet initialized.
        if (ZhiyueApplication.getInstance().resetCounter.get() < 1) {
            if (bindList == null)
                bindList = new CopyOnWriteArrayList<>();
            if (bindAppInitImp == null) {
                bindAppInitImp = new MiPushClickEndTask(this);
                InitTaskQueue.getInstance().addTask(bindAppInitImp);
            }
            bindList.add(new BindParams(context, message));
            return;
        }
        Logger.d("MiPushBroadcastReceiver", "onNotificationMessageClicked " + message.getContent());
        // The payload travels as Message.obj with what 0.
        Message.obtain(ZhiyueApplication.getInstance().getMiPushHandler(), 0, message.getContent()).sendToTarget();
    }
}
