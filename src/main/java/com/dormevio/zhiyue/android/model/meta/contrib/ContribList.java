/*
 * Builds one discussion list page by page: each page's items are appended in server order, and its
 * cursor replaces the one before. The static id map is one object for all instances and is locked
 * on every access. Each instance's own list has no locking.
 */
package com.dormevio.zhiyue.android.model.meta.contrib;

import com.dormevio.zhiyue.android.api.model.meta.ContribWithUserBvo;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A loaded page list of contributions. Every item loaded into any list is also kept by id, so
 * a like can be flipped on the cached item wherever it is shown.
 */
public class ContribList {
    /**
     * One map for every list. An item added later with the same id replaces the earlier entry.
     */
    private static final Map<String, ContribItem> ITEMS = new HashMap<>();
    private final ArrayList<ContribItem> items = new ArrayList<>();
    private String next;

    /**
     * The html parser and image width are kept for the pages added later; item content is stored as
     * received.
     */
    public ContribList(ContribWithUserBvo bvo, HtmlParserImpl htmlParser, int maxImageWidth) {
        add(bvo, htmlParser);
    }

    /**
     * The cached item with this id from any loaded list, or null.
     */
    public static ContribItem get(String contribId) {
        synchronized (ITEMS) {
            return ITEMS.get(contribId);
        }
    }

    public ContribItem get(int index) {
        return items.get(index);
    }

    public int size() {
        return items.size();
    }

    public String getNext() {
        return next;
    }

    /**
     * Appends a page and takes its cursor.
     */
    public void add(ContribWithUserBvo bvo, HtmlParserImpl htmlParser) {
        // The cursor is taken before the null check, so a page without items still moves the
        // cursor on.
        next = bvo.getNext();
        if (bvo.getItems() != null) {
            for (ContribItem item : bvo.getItems()) {
                // Adding at the current size keeps server order and also registers the item in the
                // shared map.
                add(items.size(), item);
            }
        }
    }

    public void add(int index, ContribItem item) {
        items.add(index, item);
        synchronized (ITEMS) {
            ITEMS.put(item.getId(), item);
        }
    }

    public void remove(String contribId) {
        // Drops every match from this list only; the shared map keeps the item, so the static get
        // can still return it.
        Iterator<ContribItem> it = items.iterator();
        while (it.hasNext()) {
            if (contribId.equals(it.next().getId())) {
                it.remove();
            }
        }
    }

    public void removeContribByUser(String userId) {
        Iterator<ContribItem> it = items.iterator();
        while (it.hasNext()) {
            if (userId.equals(it.next().getUserId())) {
                it.remove();
            }
        }
    }

    public void clear() {
        items.clear();
    }
}
