/*
 * A page of ArticleBvo entries with a string map of params and an int offset for the next page.
 */
package com.dormevio.zhiyue.android.model.meta.second_hands;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;

import java.util.List;
import java.util.Map;

public class SecondHandsListItems {
    /** Offset of the next page. */
    public int next;
    private List<ArticleBvo> articles;
    private Map<String, String> params;

    public List<ArticleBvo> getArticles() {
        return articles;
    }

    public Map<String, String> getParams() {
        return params;
    }

    /**
     * Returns the same public field that callers can also set directly.
     */
    public int getNext() {
        return next;
    }
}
