/*
 * Builds the topic rows of RecommendTopicFragment on top of FeedAdapterBase. The constructor hands
 * the list view, header, binder and load callback to the base class and starts a load at once.
 * createViewHolder collects each row's views into a holder that the binder fills later.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.fragment;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.commen.FeedAdapterBase;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

/**
 * Topic rows of RecommendTopicFragment; the first page loads as soon as the list is built.
 */
class RecommendTopicAdapter extends FeedAdapterBase<TopicListBean> {
    final RecommendTopicFragment host;

    RecommendTopicAdapter(RecommendTopicFragment host, Activity activity, int layoutId, LoadMoreListView listView, View headerView,
              GenericListController.ItemBinder binder, LoadMoreController.LoadMoreCallback callback) {
        super(activity, layoutId, listView, headerView, binder, callback);
        this.host = host;
        // Starting the first load from the constructor spares the caller a separate call; host is
        // assigned first, so anything that refresh triggers already sees it.
        refresh(false);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        // RecommendTopicItemHolder is an inner class of the fragment, so it has to be created on
        // host with host.new.
        RecommendTopicFragment.RecommendTopicItemHolder holder = host.new RecommendTopicItemHolder();
        holder.avatarView = (RoundImageView) view.findViewById(R.id.ifa_avatar);
        holder.title = (android.widget.TextView) view.findViewById(R.id.ifa_title);
        holder.descView = (android.widget.TextView) view.findViewById(R.id.ifa_desc);
        holder.timeView = (android.widget.TextView) view.findViewById(R.id.ifa_time);
        holder.authorView = (android.widget.TextView) view.findViewById(R.id.ifa_author);
        return holder;
    }
}
