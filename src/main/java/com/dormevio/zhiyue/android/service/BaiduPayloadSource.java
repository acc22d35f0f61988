/*
 * Push source that returns the Baidu payload string given at construction, unchanged on every
 * prepare call, and reports its push type as "baidu".
 */
package com.dormevio.zhiyue.android.service;

class BaiduPayloadSource extends MessageNotifyService.EmptyPushSource {

    final BaiduMessageBroadcastReceiver baiduReceiver;
    final String payload;


    BaiduPayloadSource(BaiduMessageBroadcastReceiver baiduReceiver, String payload) {
        this.baiduReceiver = baiduReceiver;
        this.payload = payload;
    }

    @Override
    public String prepare() {
        return payload;
    }

    @Override
    public String pushType() {
        return "baidu";
    }

}
