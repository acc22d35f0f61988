/*
 * One page of articles together with the next value that came with it.
 */
package com.dormevio.zhiyue.android.model.meta.grab;

import com.dormevio.zhiyue.android.model.meta.article.Article;

import java.util.List;

public class GrabArticleMetas {
    private List<Article> items;
    private String next;

    public List<Article> getItems() {
        return items;
    }

    public String getNext() {
        return next;
    }
}
