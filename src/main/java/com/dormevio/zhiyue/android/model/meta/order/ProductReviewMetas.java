/*
 * A page of PostReviewMeta entries with a settable next-page cursor; size returns 0 rather than
 * failing when the list is null.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.PostReviewMeta;

import java.util.List;

public class ProductReviewMetas {
    private String next;
    private List<PostReviewMeta> items;

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public List<PostReviewMeta> getItems() {
        return items;
    }

    public int size() {
        return items == null ? 0 : items.size();
    }
}
