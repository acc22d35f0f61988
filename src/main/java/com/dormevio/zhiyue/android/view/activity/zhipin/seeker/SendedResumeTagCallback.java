/*
 * Tab listener of the tag row that turns the tapped tag into the category or job filter, syncs the
 * more panel and reloads the list from its first page.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin.seeker;

import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListTagView;

/**
 * A tag filters the list: "全部" (0) or category / job index - 1; the list reloads.
 */
class SendedResumeTagCallback implements NormalListTagView.OnTabSelectedListener {
    final SendedResumeJobActivity activity;

    SendedResumeTagCallback(SendedResumeJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int index, String tagId) {
        activity.selectedTag = index;
        // Only page type 1 filters by category; every other page type filters by job.
        if (activity.pageType == 1) {
            // Tag 0 is the all tag and maps to id 0; tag 3 reads categories.get(2) because the row
            // starts with that extra tag.
            activity.categoryId = index == 0 ? 0 : activity.categories.get(index - 1).getCategoryId();
        } else {
            activity.jobId = index == 0 ? 0 : activity.jobs.get(index - 1).getJobId();
        }
        // The panel's selection is moved too, so it matches the row after a tap in either place.
        activity.moreSelectWrap.setSelectIndex(index);
        activity.loadList(true);
    }
}
