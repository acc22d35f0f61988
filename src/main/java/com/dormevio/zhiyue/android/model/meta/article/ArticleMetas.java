/*
 * Holds one page of ArticleMeta items with two cursors, an int longNext and a String next; only
 * next can be changed after loading.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import java.util.List;

public class ArticleMetas {
    private List<ArticleMeta> items;
    private int longNext;
    private String next;

    public List<ArticleMeta> getItems() {
        return items;
    }

    public int getLongNext() {
        return longNext;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }
}
