/*
 * A plain holder whose fields PushHistory.add fills in place. Only the getters are public, so code
 * outside this package can read a record but not change it.
 */
package com.dormevio.zhiyue.android.service;

/**
 * The notification shown for one push thread: its id, the latest text and how many pushes it
 * stands for.
 */
public class PushRecord {
    int messageId;
    String content;
    int count;

    public int getMessageId() {
        return messageId;
    }

    public String getContent() {
        return content;
    }

    public int getCount() {
        return count;
    }
}
