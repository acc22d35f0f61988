package com.dormevio.zhiyue.android.model.meta.sp;

import java.util.List;

public class SpItemList {
    private List<SpItem> items;
    private String next;
    private List<String> ids;

    public List<SpItem> getItems() {
        return items;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public List<String> getIds() {
        return ids;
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
