// Stand-in for RongCloud IMKit's shown message (io.rong.imkit.model.UIMessage).
package io.rong.imkit.model;

import io.rong.imlib.model.Message;

public class UIMessage {
    private final Message message;

    private UIMessage(Message message) {
        this.message = message;
    }

    public static UIMessage obtain(Message message) {
        return new UIMessage(message);
    }

    public String getTargetId() {
        return message.getTargetId();
    }

    public long getReceivedTime() {
        // The sent time; IMKit's UIMessage gives the received time.
        return message.getSentTime();
    }
}
