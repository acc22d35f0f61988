/*
 * Click listener on one selected-category tag that removes it from the selection list and from the
 * tag row, then rewrites the count label.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;

/**
 * A tap on a selected tag removes that category from the selection.
 */
class SelectedTagClickListener implements View.OnClickListener {
    final JobListSelectActivity activity;
    final CategoryItemBean item;

    SelectedTagClickListener(JobListSelectActivity activity, CategoryItemBean item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        activity.selectedList.remove(item);
        activity.multipleContainer.removeView(v);
        // Both counts are formatted as strings; 2 left out of a cap of 5 reads "已选(2/5)".
        activity.multipleNumText.setText(String.format("已选(%s/%s)", activity.selectedList.size() + "", activity.maxSelectCount + ""));
    }
}
