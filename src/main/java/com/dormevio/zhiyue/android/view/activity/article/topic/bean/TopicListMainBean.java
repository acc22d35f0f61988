package com.dormevio.zhiyue.android.view.activity.article.topic.bean;

import java.util.List;

/**
 * Wraps a topic's post rows, loaded for TopicListActivity by subjectItems.
 */
public class TopicListMainBean {
    private List<TopicListBean> items;

    public List<TopicListBean> getItems() {
        return items;
    }
}
