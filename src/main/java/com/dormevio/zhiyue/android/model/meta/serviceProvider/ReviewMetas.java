/*
 * One page of reviews: the paging state, a list of PostReviewMeta entries, and a count that treats
 * a missing list as empty.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.PostReviewMeta;

import java.util.List;

public class ReviewMetas {
    private PageMeta page;
    private List<PostReviewMeta> data;

    public PageMeta getPage() {
        return page;
    }

    public void setPage(PageMeta page) {
        this.page = page;
    }

    public List<PostReviewMeta> getData() {
        return data;
    }

    /**
     * A null data list gives 0, so callers can test for an empty page without a null check.
     */
    public int size() {
        return data == null ? 0 : data.size();
    }
}
