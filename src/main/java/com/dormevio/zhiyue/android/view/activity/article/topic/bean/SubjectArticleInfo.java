/*
 * Serializable holder of a topic title, subject id and clip id; with no setters or constructor,
 * only deserialization or reflection fills its fields.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.bean;

import java.io.Serializable;

public class SubjectArticleInfo implements Serializable {
    private String title;
    private String subjectId;
    private String clipId;

    public String getTitle() {
        return title;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getClipId() {
        return clipId;
    }
}
