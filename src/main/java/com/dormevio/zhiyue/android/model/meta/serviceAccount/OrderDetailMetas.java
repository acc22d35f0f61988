/*
 * One page of order details: the paging state in page, the entries in data, and a count that
 * treats a missing list as empty.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.PageMeta;

import java.util.List;

public class OrderDetailMetas {
    private PageMeta page;
    private List<OrderDetailMeta> data;

    public PageMeta getPage() {
        return page;
    }

    public void setPage(PageMeta page) {
        this.page = page;
    }

    public List<OrderDetailMeta> getData() {
        return data;
    }

    /**
     * A null data list gives 0 rather than throwing, so callers can ask the count before checking
     * the list.
     */
    public int size() {
        return data == null ? 0 : data.size();
    }
}
