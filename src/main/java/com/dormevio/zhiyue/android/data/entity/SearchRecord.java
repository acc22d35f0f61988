/*
 * A search keyword with an optional time, where equality and hashing depend only on the word.
 */
package com.dormevio.zhiyue.android.data.entity;

/**
 * A searched keyword; records are equal when their words are.
 */
public class SearchRecord {
    private String word;
    private String time;

    public SearchRecord(String word) {
        // The one-argument form leaves time null.
        this(word, null);
    }

    public SearchRecord(String word, String time) {
        this.word = word;
        this.time = time;
    }

    public String getWord() {
        return word;
    }

    public String getTime() {
        return time;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SearchRecord && word != null && word.equals(((SearchRecord) o).word);
    }

    @Override
    public int hashCode() {
        // A null word hashes to 0; equal words give equal hashes, in step with equals.
        return word == null ? 0 : word.hashCode();
    }
}
