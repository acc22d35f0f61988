/*
 * Click handler bound to one row of the parent category list, holding that row's item and position
 * for the adapter's mode-dependent handling.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;

/**
 * A tap on a left-hand row: in search mode the row is a match and is chosen; otherwise it becomes
 * the highlighted category and its children fill the right-hand list.
 */
class ParentItemClickListener implements View.OnClickListener {
    final JobListSelectActivity.ParentCategoryAdapter adapter;
    final CategoryItemBean bean;
    final int position;

    ParentItemClickListener(JobListSelectActivity.ParentCategoryAdapter adapter, CategoryItemBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // In search mode nothing is highlighted, and a missing listener makes the tap do nothing.
        if (adapter.isSearchMode) {
            if (adapter.itemListener != null) {
                adapter.itemListener.onSelected(bean);
            }
            return;
        }
        adapter.selectedPosition = position;
        // Redraws every row so the old highlight clears and the new one shows; the child list is
        // filled only when a child adapter is attached.
        adapter.notifyDataSetChanged();
        if (adapter.childAdapter != null) {
            adapter.childAdapter.setList(bean.getChildren());
        }
    }
}
