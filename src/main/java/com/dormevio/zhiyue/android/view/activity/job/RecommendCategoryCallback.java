/*
 * Handles the recommended-category response for ExactPushActivity. It reads the data as a
 * CategoryBean and replaces the activity's category adapter data, but only when awm() is true, the
 * code is 0 and the list is not null. Any other response leaves the adapter as it was.
 */
package com.dormevio.zhiyue.android.view.activity.job;

import com.dormevio.zhiyue.android.model.meta.job.CategoryBean;
import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;

import java.io.IOException;
import java.util.List;

class RecommendCategoryCallback extends com.okhttplib.a.e {
    final ExactPushActivity activity;

    RecommendCategoryCallback(ExactPushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        if (!response.awm()) {
            return;
        }
        CategoryBean categoryBean = (CategoryBean) response.getData();
        if (categoryBean.getCode() != 0) {
            return;
        }
        if (categoryBean.getData() == null) {
            return;
        }
        List<CategoryItemBean> list = categoryBean.getData();
        activity.categoryAdapter.setData(list);
    }

    @Override
    public Class parserResultBean() {
        // This is the type that onResponse casts getData() to.
        return CategoryBean.class;
    }
}
