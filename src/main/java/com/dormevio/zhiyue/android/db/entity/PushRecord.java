/*
 * A push message key with its arrival time, both fixed at construction; PushRecordDao stores and
 * reads it.
 */
package com.dormevio.zhiyue.android.db.entity;

/**
 * A push message already shown, with the time it came.
 */
public class PushRecord {
    private String key;
    private long timeStamp;

    public PushRecord(String key, long timeStamp) {
        this.key = key;
        this.timeStamp = timeStamp;
    }

    public String getKey() {
        return key;
    }

    public long getTimeStamp() {
        return timeStamp;
    }
}
