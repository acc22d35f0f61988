/*
 * A read-only page of regions with both a string and an int next-page cursor.
 */
package com.dormevio.zhiyue.android.model.meta.region;

import java.util.List;

public class PortalRegions {
    private List<PortalRegion> items;
    private String next;
    private int longNext;

    public List<PortalRegion> getItems() {
        return items;
    }

    public String getNext() {
        return next;
    }

    public int getLongNext() {
        return longNext;
    }
}
