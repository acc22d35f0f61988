// Stand-in for Umeng push's message handler (com.umeng.message.UmengMessageHandler).
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    /** Called with a custom (pass-through) message. */
    public void dealWithCustomMessage(Context context, UMessage msg) {
    }
}
