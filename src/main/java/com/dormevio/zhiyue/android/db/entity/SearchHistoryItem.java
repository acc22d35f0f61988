/*
 * A searched word with its time as text, both fixed at construction; SearchHistoryStore stores and
 * reads it.
 */
package com.dormevio.zhiyue.android.db.entity;

/**
 * A searched word and when it was searched.
 */
public class SearchHistoryItem {
    private String word;
    private String time;

    public SearchHistoryItem(String word, String time) {
        this.word = word;
        this.time = time;
    }

    public String getWord() {
        return word;
    }

    public String getTime() {
        return time;
    }
}
