/*
 * Both fields are read-only; items hold ArticleBvo entries and next is a plain string that stays
 * null when absent.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.util.List;

/**
 * A page of help questions (waiting for the user's reply, or replied to by the user) and the
 * cursor of the next page.
 */
public class WaitMeReplyBvo {
    private String next;
    private List<ArticleBvo> items;

    public String getNext() {
        return next;
    }

    public List<ArticleBvo> getItems() {
        return items;
    }
}
