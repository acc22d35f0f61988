// Stand-in for Tencent XG push's receiver base (com.tencent.android.tpush.XGPushBaseReceiver): hands
// the registration result and text messages broadcast to the app on to its callbacks.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";
    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    static final String EXTRA_TOKEN = "token";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_FEEDBACK.equals(intent.getAction())) {
            // The error code is always 0, and the unregister, tag, click and shown callbacks are
            // never called; the real XG receiver reports failures and those events.
            onRegisterResult(context, 0, new XGPushRegisterResult(intent.getStringExtra(EXTRA_TOKEN)));
        } else if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            onTextMessage(context, new XGPushTextMessage(intent.getStringExtra("content"),
                    intent.getStringExtra("custom_content")));
        }
    }

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);
}
