/*
 * A page of account records with cursor fields; size and clear both treat a missing list as empty,
 * and clear empties the list in place.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.util.List;

public class OrderWithdrawMetas {
    private List<AccountInfoMeta> items;
    private int longNext;
    private String next;

    public List<AccountInfoMeta> getItems() {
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

    public int size() {
        return items == null ? 0 : items.size();
    }

    public void clear() {
        if (items != null) {
            items.clear();
        }
    }
}
