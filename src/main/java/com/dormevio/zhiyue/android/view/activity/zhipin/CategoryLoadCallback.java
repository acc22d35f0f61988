/*
 * Handles the category tree response for the job category picker. After the superclass handling it
 * checks the response, then the bean's code and data. It stores the data in the activity's
 * categoryList and calls resetSearch(), which redraws from it.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import com.dormevio.zhiyue.android.model.meta.job.CategoryBean;

import java.io.IOException;

/**
 * The loaded category tree fills the picker: all categories left, the first one's children right.
 */
class CategoryLoadCallback extends com.okhttplib.a.e {
    final JobListSelectActivity activity;

    CategoryLoadCallback(JobListSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        // The superclass handling runs first, before any check here.
        super.onResponse(response);
        if (!response.awm()) {
            return;
        }
        CategoryBean categoryBean = (CategoryBean) response.getData();
        // Nothing is stored unless the bean exists, its code is 0 and it has data, so an error
        // response keeps the old category list.
        if (categoryBean == null || categoryBean.getCode() != 0 || categoryBean.getData() == null) {
            return;
        }
        activity.categoryList = categoryBean.getData();
        // resetSearch() runs only after categoryList is replaced, so it reads the new tree.
        activity.resetSearch();
    }

    @Override
    public Class parserResultBean() {
        return CategoryBean.class;
    }
}
