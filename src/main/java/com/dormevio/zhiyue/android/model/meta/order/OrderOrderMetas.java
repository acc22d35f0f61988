/*
 * A page of orders and its next-page cursor; size reports 0 when the list is missing instead of
 * failing on null.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.util.List;

public class OrderOrderMetas {
    private String next;
    private List<OrderOrderMeta> items;

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public List<OrderOrderMeta> getItems() {
        return items;
    }

    public int size() {
        return items == null ? 0 : items.size();
    }
}
