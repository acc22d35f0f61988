/*
 * A draft of a text comment with images. It holds the images, the ids of the article, article
 * item, comment and area, the comment type and the mentioned user ids. It reports IMAGE_COMMENT
 * and does not override imageResult, so it has no thumbnail.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import java.util.List;

public class TextImageCommentDraft extends Draft {
    private List<ImageDraftImpl> images;
    private String articleId;
    private String articleItemId;
    private String commentId;
    private String commentType;
    private String areaId;
    private String atUserIds;

    public List<ImageDraftImpl> getImages() {
        return images;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getArticleItemId() {
        return articleItemId;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getCommentType() {
        return commentType;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAtUserIds() {
        return atUserIds;
    }

    @Override
    public DraftType type() {
        return DraftType.IMAGE_COMMENT;
    }

    @Override
    public String name() {
        return "评论";
    }
}
