/*
 * Bridge from the category list to the activity: each chosen category goes straight to selectItem,
 * with no checks of its own.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;

/**
 * A chosen category goes to the picker, which returns it or adds it to the selection.
 */
class ParentItemSelectListener implements JobListSelectActivity.ItemSelectListener {
    final JobListSelectActivity activity;

    ParentItemSelectListener(JobListSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(CategoryItemBean bean) {
        activity.selectItem(bean);
    }
}
