/*
 * Push source that returns the XGPush payload given at construction, unchanged on every prepare
 * call, and reports its push type as "xgpush".
 */
package com.dormevio.zhiyue.android.service;

class XGPushPayloadSource extends MessageNotifyService.EmptyPushSource {

    final XGPushBroadcastReceiver xgPushReceiver;
    final String payload;

    XGPushPayloadSource(XGPushBroadcastReceiver xgPushReceiver, String payload) {
        this.xgPushReceiver = xgPushReceiver;
        this.payload = payload;
    }

    @Override
    public String prepare() {
        return payload;
    }

    @Override
    public String pushType() {
        return "xgpush";
    }
}
