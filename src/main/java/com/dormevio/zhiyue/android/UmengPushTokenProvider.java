/*
 * Push source for the "umeng" push type. Its prepare returns the token given at construction when
 * that token is not blank, and otherwise returns whatever the inherited prepare gives.
 */
package com.dormevio.zhiyue.android;

import com.dormevio.zhiyue.android.service.MessageNotifyService;
import com.dormevio.zhiyue.android.utils.StringUtils;

class UmengPushTokenProvider extends MessageNotifyService.EmptyPushSource {

    final UmengRegisterCallback provider;
    final String token;

    UmengPushTokenProvider(UmengRegisterCallback provider, String token) {
        this.provider = provider;
        this.token = token;
    }

    @Override
    public String prepare() {
        if (StringUtils.isNotBlank(token)) {
            return token;
        }
        return super.prepare();
    }

    @Override
    public String pushType() {
        return "umeng";
    }
}
