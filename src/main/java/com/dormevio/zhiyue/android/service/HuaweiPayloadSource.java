/*
 * Push source that logs the Huawei notification content given at construction each time prepare is
 * called, returns that content unchanged, and reports its push type as "huawei".
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.utils.Logger;

class HuaweiPayloadSource extends MessageNotifyService.EmptyPushSource {

    final String content;
    final HuaWeiEntryMessageActivity huaweiActivity;

    HuaweiPayloadSource(HuaWeiEntryMessageActivity huaweiActivity, String content) {
        this.huaweiActivity = huaweiActivity;
        this.content = content;
    }

    @Override
    public String prepare() {
        Logger.i("HuaWeiEntryMessageActivity", "onEvent:收到通知消息： " + content);
        return content;
    }

    @Override
    public String pushType() {
        return "huawei";
    }

}
