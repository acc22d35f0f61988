package com.dormevio.zhiyue.android.view.activity.article.topic.bean;

import java.util.List;

/**
 * Wraps topic rows read by TopicListController and RecommendCallback.
 */
public class TopicListBeans {
    private List<TopicListBean> items;

    public List<TopicListBean> getItems() {
        return items;
    }
}
