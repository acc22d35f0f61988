/*
 * Wraps a notification payload as a push source whose type is always the fixed string "vivo". The
 * other hooks keep the empty source's behaviour.
 */
package com.dormevio.zhiyue.android.service;

/**
 * A tapped vivo notification's payload, handed to the push dispatcher.
 */
class PushClickTask extends MessageNotifyService.EmptyPushSource {
    final VivoReceiver receiver;
    final String content;

    PushClickTask(VivoReceiver receiver, String content) {
        this.receiver = receiver;
        this.content = content;
    }

    @Override
    public String prepare() {
        return content;
    }

    @Override
    public String pushType() {
        return "vivo";
    }
}
