/*
 * Topic header data; TopicListActivity reads only title, which it shows between '#' marks.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.bean;

public class TopicListHeadMainBean {
    private String title;
    private int mustHaveImage;

    public String getTitle() {
        return title;
    }

    public int getMustHaveImage() {
        return mustHaveImage;
    }
}
