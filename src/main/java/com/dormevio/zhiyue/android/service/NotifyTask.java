/*
 * Wraps a push payload, its type string and the rongPush flag as a push source for the dispatcher.
 * Three of the empty source's hooks are overridden to return these stored values.
 */
package com.dormevio.zhiyue.android.service;

/**
 * A push opened from a Huawei notification, handed to the push dispatcher: its payload, its
 * channel type and whether it came through Rongyun.
 */
class NotifyTask extends MessageNotifyService.EmptyPushSource {
    final HuaWeiEntryMessageActivity activity;
    final String content;
    final String type;
    final boolean rongPush;

    NotifyTask(HuaWeiEntryMessageActivity activity, String content, String type, boolean rongPush) {
        this.activity = activity;
        this.content = content;
        this.type = type;
        this.rongPush = rongPush;
    }

    @Override
    public String prepare() {
        // Returns the payload exactly as it was passed in, with no parsing.
        return content;
    }

    @Override
    public boolean isFromRongyun() {
        return rongPush;
    }

    @Override
    public String pushType() {
        return type;
    }
}
