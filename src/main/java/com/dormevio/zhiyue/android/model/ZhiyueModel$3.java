/*
 * Connection callback for RongCloudWrapper whose success and failure handlers are both empty, so
 * the connection outcome causes no further action.
 */
package com.dormevio.zhiyue.android.model;

import com.dormevio.zhiyue.android.utils.im.RongCloudWrapper;

class ZhiyueModel$3 implements RongCloudWrapper.ConnectCallback {
    final ZhiyueModel this$0;

    ZhiyueModel$3(final ZhiyueModel this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onFailed() {
    }

    @Override
    public void onSuccess() {
    }
}
