/*
 * Holds a list of SpItem entries, a next cursor string and a list of ids. clone copies the object
 * so the copy's lists can change without touching the source. size and clear work on items only,
 * and treat a null list as empty.
 */
package com.dormevio.zhiyue.android.model.meta.sp;

import java.util.ArrayList;
import java.util.List;

public class SpItemList {
    private List<SpItem> items;
    private String next;
    private List<String> ids;

    /** A copy with its own lists, so the copy's holder does not share them; null for null. */
    public static SpItemList clone(SpItemList list) {
        if (list == null) {
            return null;
        }
        SpItemList copy = new SpItemList();
        copy.items = list.items == null ? null : new ArrayList<SpItem>(list.items);
        copy.next = list.next;
        copy.ids = list.ids == null ? null : new ArrayList<String>(list.ids);
        return copy;
    }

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

    /**
     * A null items list gives 0.
     */
    public int size() {
        return items == null ? 0 : items.size();
    }

    /**
     * Empties items in place, which other holders of the same list also see; next and ids are left
     * unchanged, and a null items list is skipped.
     */
    public void clear() {
        if (items != null) {
            items.clear();
        }
    }
}
