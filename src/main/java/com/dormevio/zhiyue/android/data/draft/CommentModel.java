/*
 * Holds a comment in progress: six strings and the list of mentioned users, all fixed at
 * construction, with no checks or conversion.
 */
package com.dormevio.zhiyue.android.data.draft;

import com.dormevio.zhiyue.android.model.meta.article.AtUser;

import java.util.List;

/**
 * A comment being written in the comment panel: who writes it, on what (type and id), in reply to
 * which comment, the text, when (milliseconds, as text) and the users it mentions.
 */
public class CommentModel {
    final String userId;
    final String type;
    final String targetId;
    final String replyToId;
    final String text;
    final String time;
    /**
     * The constructor stores the caller's list reference and does not copy it, so later changes
     * the caller makes to that list show up here.
     */
    final List<AtUser> mentionUsers;

    public CommentModel(String userId, String type, String targetId, String replyToId, String text,
            String time, List<AtUser> mentionUsers) {
        this.userId = userId;
        this.type = type;
        this.targetId = targetId;
        this.replyToId = replyToId;
        this.text = text;
        this.time = time;
        this.mentionUsers = mentionUsers;
    }
}
