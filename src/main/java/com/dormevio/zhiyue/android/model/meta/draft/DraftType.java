/*
 * Lists the draft kinds; each Draft subclass returns one of these from type().
 */
package com.dormevio.zhiyue.android.model.meta.draft;

/**
 * Kind of a stored draft; drafts are kept and saved in one list per type.
 */
public enum DraftType {
    TOUGAO, SECOND_HAND, ARTICLE, POST, AUDIO_COMMENT, IMAGE_COMMENT
}
