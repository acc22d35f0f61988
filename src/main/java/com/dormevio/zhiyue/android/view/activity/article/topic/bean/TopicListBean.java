/*
 * One topic row shared by the topic lists here. The lists show title, actionCount, dynamicCount
 * and imageId, open the topic by subjectId and clipId, and TopicListActivity opens a post through
 * articleBvo.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.bean;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;

import java.io.Serializable;

public class TopicListBean implements Serializable {
    private String subjectId;
    private String clipId;
    /**
     * TopicListActivity drops any row whose articleBvo is null.
     */
    private ArticleBvo articleBvo;
    private String title;
    private int actionCount;
    private int dynamicCount;
    private String imageId;

    public String getSubjectId() {
        return subjectId;
    }

    public String getClipId() {
        return clipId;
    }

    public ArticleBvo getArticleBvo() {
        return articleBvo;
    }

    public String getTitle() {
        return title;
    }

    public int getActionCount() {
        return actionCount;
    }

    public int getDynamicCount() {
        return dynamicCount;
    }

    public String getImageId() {
        return imageId;
    }
}
