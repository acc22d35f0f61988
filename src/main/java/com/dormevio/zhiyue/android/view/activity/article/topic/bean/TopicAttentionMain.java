/*
 * Wraps one page of TopicListBean rows; a null list counts as failure.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.bean;

import java.util.List;

public class TopicAttentionMain {
    private List<TopicListBean> items;

    public List<TopicListBean> getItems() {
        return items;
    }
}
