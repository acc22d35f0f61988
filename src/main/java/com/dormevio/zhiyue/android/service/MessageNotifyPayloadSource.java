/*
 * Push source whose payload is the "message" string extra of the intent given at construction. It
 * is re-read on each prepare call and is null when that extra is absent.
 */
package com.dormevio.zhiyue.android.service;

import android.content.Intent;

class MessageNotifyPayloadSource extends MessageNotifyService.EmptyPushSource {

    final MessageNotifyService notifyService;
    final Intent intent;

    MessageNotifyPayloadSource(MessageNotifyService notifyService, Intent intent) {
        this.notifyService = notifyService;
        this.intent = intent;

    }

    @Override
    public String prepare() {
        return intent.getStringExtra("message");
    }

}
