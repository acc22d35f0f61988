/*
 * Push source that returns the JPush payload given at construction, unchanged on every prepare
 * call, and reports its push type as "jpush".
 */
package com.dormevio.zhiyue.android.service;

class JPushPayloadSource extends MessageNotifyService.EmptyPushSource {

    final JPushBroadcastReceiver jpushReceiver;
    final String payload;

    JPushPayloadSource(JPushBroadcastReceiver jpushReceiver, String payload) {
        this.jpushReceiver = jpushReceiver;
        this.payload = payload;
    }

    @Override
    public String prepare() {
        return payload;
    }

    @Override
    public String pushType() {
        return "jpush";
    }
}
