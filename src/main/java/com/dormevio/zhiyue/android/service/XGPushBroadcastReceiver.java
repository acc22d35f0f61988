/*
 * Turns push library events into app work: a non-blank custom message is dispatched as a push, and
 * a non-blank token from a successful registration is committed to the server. While the
 * application's resetCounter is below 1, both kinds are parked in this receiver's lists and one
 * init task per list is queued. Each task is given this receiver, so it can reach the parked items
 * once startup finishes. Every other callback is ignored.
 */
package com.dormevio.zhiyue.android.service;

import android.content.Context;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.InitTaskQueue;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * XG (Tencent) push receiver, like JPushBroadcastReceiver: custom messages go to the push
 * dispatcher and the device token to the server; both wait in lists until the app is initialized.
 */
public class XGPushBroadcastReceiver extends XGPushBaseReceiver {
    /**
     * Copy-on-write lists, so a queued task can walk a list while new items are still being added
     * to it.
     */
    CopyOnWriteArrayList<String> messList;
    CopyOnWriteArrayList<String> pendingTokens;
    InitTaskQueue.InitTask messAppInitImp;
    InitTaskQueue.InitTask tokenInitListener;

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        // Only the custom content is forwarded; a text message whose custom content is blank is
        // dropped.
        if (StringUtils.isNotBlank(message.getCustomContent()))
            handleMessage(message.getCustomContent());
    }

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result) {
        // A failed registration or a blank token sends nothing.
        if (errorCode == 0 && StringUtils.isNotBlank(result.getToken()))
            handleToken(result.getToken());
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult result) {
    }

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult result) {
    }

    final void handleMessage(String message) {
        // A resetCounter below 1 is taken to mean that startup is not yet done.
        if (ZhiyueApplication.getInstance().resetCounter.get() < 1) {
            if (messList == null)
                messList = new CopyOnWriteArrayList<>();
            // The task is queued only once per receiver instance; later messages just join the
            // list.
            if (messAppInitImp == null) {
                messAppInitImp = new XGPushMessageTask(this);
                InitTaskQueue.getInstance().addTask(messAppInitImp);
            }
            messList.add(message);
            return;
        }
        Logger.i("XGPushBroadcastReceiver", "onMessage:" + message);
        ZhiyueApplication.getInstance().getPushDispatcher().dispatchPush(new XGPushPayloadSource(this, message));
    }

    final void handleToken(String token) {
        if (ZhiyueApplication.getInstance().resetCounter.get() < 1) {
            if (pendingTokens == null)
                pendingTokens = new CopyOnWriteArrayList<>();
            if (tokenInitListener == null) {
                tokenInitListener = new XGPushTokenTask(this);
                InitTaskQueue.getInstance().addTask(tokenInitListener);
            }
            pendingTokens.add(token);
            return;
        }
        // After startup, each token is committed at once in its own task.
        new XGPushCommitTokenTask(this, token).execute();
    }
}
