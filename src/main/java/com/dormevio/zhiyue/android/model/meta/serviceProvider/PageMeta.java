/*
 * Holds the current page number and the total page count, and says whether a further page exists.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

/**
 * Paging state of a service provider list.
 */
public class PageMeta {
    private int cur_page;
    private int total_page;

    public int getCur_page() {
        return cur_page;
    }

    /**
     * Compares the two counts: cur 2 of total 3 gives true, 3 of 3 gives false, and both left at 0
     * gives false.
     */
    public boolean hasMore() {
        return cur_page < total_page;
    }
}
