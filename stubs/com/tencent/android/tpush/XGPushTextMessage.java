// Stand-in for Tencent XG push's text (pass-through) message (com.tencent.android.tpush.XGPushTextMessage).
package com.tencent.android.tpush;

/**
 * Holds a pass-through message's text and custom content.
 */
public class XGPushTextMessage {
    private final String content;
    private final String customContent;

    XGPushTextMessage(String content, String customContent) {
        this.content = content;
        this.customContent = customContent;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }
}
