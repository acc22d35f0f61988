/*
 * One page of products: the paging state, the product list, and a count that treats a missing list
 * as empty.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import java.util.List;

public class ProductMetas {
    private PageMeta page;
    private List<ProductMeta> data;

    public PageMeta getPage() {
        return page;
    }

    public void setPage(PageMeta page) {
        this.page = page;
    }

    public List<ProductMeta> getData() {
        return data;
    }

    /**
     * A null data list gives 0 instead of a NullPointerException.
     */
    public int size() {
        return data == null ? 0 : data.size();
    }
}
