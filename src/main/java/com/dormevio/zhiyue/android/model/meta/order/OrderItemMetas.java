/*
 * One page of item records plus the cursor for the next page; size treats a missing list as empty,
 * and filter strips null entries in place.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.util.Collections;
import java.util.List;

public class OrderItemMetas {
    private String data;
    private int longNext;
    private String next;
    private List<OrderItemMeta> items;

    public String getData() {
        return data;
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

    public List<OrderItemMeta> getItems() {
        return items;
    }

    public int size() {
        return items == null ? 0 : items.size();
    }

    /**
     * Drops empty entries the server may send in the list.
     */
    public void filter() {
        if (items != null) {
            // removeAll with a one-element set holding null deletes every null entry, not just the
            // first, and keeps the rest in their order.
            items.removeAll(Collections.singleton(null));
        }
    }
}
