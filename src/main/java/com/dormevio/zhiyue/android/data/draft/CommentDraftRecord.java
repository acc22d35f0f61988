/*
 * Holds one unsent comment as six strings fixed at construction; nothing here checks or converts
 * them, so the time stays text exactly as the caller passed it.
 */
package com.dormevio.zhiyue.android.data.draft;

/**
 * A comment the user typed but did not send: who wrote it, on what (type and id), in reply to
 * which comment, the text and when (milliseconds, as text).
 */
public class CommentDraftRecord {
    final String userId;
    final String type;
    final String targetId;
    final String replyTargetId;
    final String text;
    final String time;

    public CommentDraftRecord(String userId, String type, String targetId, String replyTargetId,
            String text, String time) {
        this.userId = userId;
        this.type = type;
        this.targetId = targetId;
        this.replyTargetId = replyTargetId;
        this.text = text;
        this.time = time;
    }
}
