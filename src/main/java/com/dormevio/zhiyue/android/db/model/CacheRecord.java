/*
 * A cached record holding content, key and time, all set at construction and exposed through
 * getters.
 */
package com.dormevio.zhiyue.android.db.model;

/**
 * A cached JSON answer stored under its key.
 */
public class CacheRecord {
    private String content;
    private String key;
    private String time;
    private String json;

    public CacheRecord(String content, String key, String time) {
        this.content = content;
        this.key = key;
        this.time = time;
    }

    public String getJson() {
        return json;
    }

    public String getContent() {
        return content;
    }

    public String getKey() {
        return key;
    }

    public String getTime() {
        return time;
    }
}
