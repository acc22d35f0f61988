// Stand-in for the vivo push SDK's notification message (com.vivo.push.model.UPSNotificationMessage).
package com.vivo.push.model;

import java.util.Map;

/**
 * Holds a clicked notification's id, text, skip content and parameters, set once.
 */
public class UPSNotificationMessage {
    private final long msgId;
    private final String content;
    private final String skipContent;
    private final Map<String, String> params;

    public UPSNotificationMessage(long msgId, String content, String skipContent, Map<String, String> params) {
        this.msgId = msgId;
        this.content = content;
        this.skipContent = skipContent;
        this.params = params;
    }

    public long getMsgId() {
        return msgId;
    }

    public String getContent() {
        return content;
    }

    public String getSkipContent() {
        return skipContent;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
