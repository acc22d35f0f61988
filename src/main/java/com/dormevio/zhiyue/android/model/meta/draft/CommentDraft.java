/*
 * Holds only a constant and is not itself a Draft subclass.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

/**
 * Kinds of things an unsent comment is written on.
 */
public class CommentDraft {
    public static final String COMMENT_TYPE_ARTICLE = "article";
}
