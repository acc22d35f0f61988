/*
 * Tab listener that applies a chosen sort across the fragment and both strips, then reloads the
 * feed.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import com.dormevio.zhiyue.android.view.activity.article.topic.HorizontalScrollNormalListTagView;

/**
 * A tapped tab (status is its index) becomes the selected sort, in both tab strips, and the feed
 * loads for it.
 */
public class JobResumeTagClickCallback implements HorizontalScrollNormalListTagView.HorizontalTagListener {
    final ZhipinJobResumeFragment fragment;

    public JobResumeTagClickCallback(ZhipinJobResumeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTagSelected(int status, String name) {
        fragment.selectedTab = status;
        // status indexes homeController.tagList, so tab order must match that list; sort is set
        // before loadFeed so the load callback's stale-page check compares against it.
        fragment.sort = fragment.homeController.tagList.get(status).getSort();
        fragment.homeController.saveTagState(status, fragment.homeController.getTagScrollX());
        fragment.tagView.setSelect(status);
        fragment.trackTagClick("manual", fragment.sort, name);
        fragment.loadFeed(true);
    }
}
