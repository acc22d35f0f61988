/*
 * Acts as the ItemBinder for recommended rows. It fills the holder kept in the row's tag with the
 * title and counts and loads the avatar. It also sets a click listener that opens
 * TopicListActivity with the row's position.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.fragment;

import android.view.View;

import com.dormevio.zhiyue.android.validate.ImageLoader;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.commen.GenericListController;

/**
 * Fills a topic row and opens the topic when it is tapped.
 */
class RecommendItemClickListener implements GenericListController.ItemBinder<TopicListBean> {
    final RecommendTopicFragment fragment;

    RecommendItemClickListener(RecommendTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void bindItem(View view, final TopicListBean item, final GenericListController.ItemPosition position) {
        // The row's tag must already hold a RecommendTopicItemHolder.
        RecommendTopicFragment.RecommendTopicItemHolder holder = (RecommendTopicFragment.RecommendTopicItemHolder) view.getTag();
        holder.title.setText("#" + item.getTitle() + "#");
        // actionCount 3 and dynamicCount 8 read "3人参与 · 8条动态".
        holder.descView.setText(item.getActionCount() + "人参与 · " + item.getDynamicCount() + "条动态");
        ImageLoader.getInstance().displayImage(item.getImageId(), holder.avatarView);
        // Rebound on each bind, so a recycled row opens its current topic.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicListActivity.start(fragment.activity, item.getSubjectId(), item.getClipId(), "other", position.getPosition());
            }
        });
    }
}
