/*
 * Declares only the listener that is told which topic in the grid was tapped.
 */
package com.dormevio.zhiyue.android.view.controller;

import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;

/**
 * A paged grid of topics in a feed header.
 */
public interface ViewPagerGridViewController {

    interface OnTopicClickListener {
        void onTopicClick(TopicListBean topic);
    }
}
