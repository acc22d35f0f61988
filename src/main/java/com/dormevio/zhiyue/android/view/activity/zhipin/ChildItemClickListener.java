/*
 * Turns a tap on a right-hand row into a selection of that row's CategoryItemBean. It goes through
 * the adapter's itemListener.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;

/**
 * A tap on a right-hand row chooses that second-level category.
 */
class ChildItemClickListener implements View.OnClickListener {
    final JobListSelectActivity.ChildCategoryAdapter adapter;
    final CategoryItemBean bean;

    ChildItemClickListener(JobListSelectActivity.ChildCategoryAdapter adapter, CategoryItemBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // With no itemListener set on the adapter, the tap does nothing.
        if (adapter.itemListener != null) {
            adapter.itemListener.onSelected(bean);
        }
    }
}
