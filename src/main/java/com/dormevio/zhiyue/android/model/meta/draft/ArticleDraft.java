/*
 * A draft of the article kind. It adds images, title, note, location and target to the shared
 * draft fields, reports ARTICLE as its type and labels itself 文章.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import java.util.List;

public class ArticleDraft extends Draft {
    private List<ImageDraftImpl> images;
    private String title;
    private String note;
    private String loc;
    private String target;

    public List<ImageDraftImpl> getImages() {
        return images;
    }

    public String getTitle() {
        return title;
    }

    public String getNote() {
        return note;
    }

    public String getLoc() {
        return loc;
    }

    public String getTarget() {
        return target;
    }

    @Override
    public DraftType type() {
        return DraftType.ARTICLE;
    }

    @Override
    public String name() {
        return "文章";
    }
}
