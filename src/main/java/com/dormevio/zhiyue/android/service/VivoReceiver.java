/*
 * Receives notification clicks from a push SDK and routes each message's "payload" parameter to
 * the application's shared push dispatcher as a PushClickTask. While the application's
 * resetCounter is below 1, the click is not handled at once. Instead, the message is queued in
 * bindList and a BindAppInitListener built with this receiver and the context is registered with
 * AppInitManager. Registration-id callbacks are only logged.
 */
package com.dormevio.zhiyue.android.service;

import android.content.Context;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.AppInitManager;
import com.dormevio.zhiyue.android.utils.Logger;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import java.util.concurrent.CopyOnWriteArrayList;

public class VivoReceiver extends OpenClientPushMessageReceiver {

    AppInitManager.AppInitCallback bindAppInitImp;
    /**
     * Thread-safe list of clicked messages held back while the application is not yet initialized.
     */
    CopyOnWriteArrayList<UPSNotificationMessage> bindList;

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage) {
        try {
            String customContent = upsNotificationMessage.getSkipContent();
            String notifyString = "通知点击 msgId " + upsNotificationMessage.getMsgId() + " ;customContent=" + customContent;
            Logger.d("VivoReceiver", "notifyString  " + notifyString);
            Logger.d("VivoReceiver", "onNotificationMessageClicked  " + upsNotificationMessage.getContent() + "--" + upsNotificationMessage.getParams().get("payload"));

            // A counter below 1 is taken as "not ready", so the message is deferred instead of
            // dispatched.
            if (ZhiyueApplication.getInstance().resetCounter.get() < 1) {
                Logger.d("VivoReceiver", "onNotificationMessageClicked atomicCount < 1 ");
                // The queue and the listener are created lazily and reused for later clicks on
                // this receiver instance.
                if (bindList == null) {
                    bindList = new CopyOnWriteArrayList<UPSNotificationMessage>();
                }
                if (bindAppInitImp == null) {
                    bindAppInitImp = new BindAppInitListener(this, context);
                }
                AppInitManager.getInstance().addCallback(bindAppInitImp);
                bindList.add(upsNotificationMessage);
                return;
            }

            // The payload parameter is cast to String. A value of another type throws, and the
            // Throwable handler below catches it.
            String content = (String) upsNotificationMessage.getParams().get("payload");
            handlePayload(content);
        } catch (Throwable e) {
            Logger.e("VivoReceiver", "onNotificationMessageClicked error ", e);
        }
    }

    private void handlePayload(String content) {
        // The true flag goes to dispatchPushFromSource, the same value the notification activity
        // passes for its tasks.
        getTaskExecutor().dispatchPushFromSource(new PushClickTask(VivoReceiver.this, content), true);
    }

    MessageNotifyService getTaskExecutor() {
        return ZhiyueApplication.getInstance().getPushDispatcher();
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        Logger.d("VivoReceiver", "onReceiveRegId s " + regId);
    }

}
