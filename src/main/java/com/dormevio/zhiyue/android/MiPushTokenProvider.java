/*
 * Push source that hands out the fixed token captured at construction. It labels itself with the
 * push type "mi" and returns true from isFromRongyun.
 */
package com.dormevio.zhiyue.android;

import com.dormevio.zhiyue.android.service.MessageNotifyService;

class MiPushTokenProvider extends MessageNotifyService.EmptyPushSource {

    final ZhiyueApplication.MiPushHandler owner;
    final String token;

    MiPushTokenProvider(ZhiyueApplication.MiPushHandler owner, String token) {
        this.owner = owner;
        this.token = token;
    }

    @Override
    public String prepare() {
        return token;
    }

    @Override
    public String pushType() {
        return "mi";
    }

    @Override
    public boolean isFromRongyun() {
        return true;
    }
}
