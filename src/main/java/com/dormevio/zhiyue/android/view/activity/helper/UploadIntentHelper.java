/*
 * Builds and reads the broadcast intents that report a post's upload progress and result. Every
 * intent carries the same action, so one receiver filter catches them all. Each one always holds a
 * clip id and an integer status, which getClipId and getStatus read back.
 */
package com.dormevio.zhiyue.android.view.activity.helper;

import android.content.Intent;

/**
 * The broadcast of a post's upload status: 1 sending, 2 sent, 3 failed, for the post's column.
 */
public class UploadIntentHelper {
    static final String ACTION = "post.intent.action.UiUpdateService";
    static final String CLIP_ID = "clipId";
    static final String STATUS = "status";
    static final String MESSAGE = "fail";
    static final String ARTICLE_ID = "articleId";
    static final String JOB_ID = "jobId";

    public static Intent progressIntent(String clipId, int status) {
        return new Intent(ACTION).putExtra(CLIP_ID, clipId).putExtra(STATUS, status);
    }

    /**
     * A result intent is a progress intent plus the message extra, so a receiver reads clip id and
     * status the same way for both.
     */
    public static Intent resultIntent(String clipId, int status, String message) {
        return progressIntent(clipId, status).putExtra(MESSAGE, message);
    }

    public static String getClipId(Intent intent) {
        return intent.getStringExtra(CLIP_ID);
    }

    public static int getStatus(Intent intent) {
        // Returns 0 when the intent has no status extra.
        return intent.getIntExtra(STATUS, 0);
    }

    /** The sent article; absent when the sender does not know it. */
    public static String getArticleId(Intent intent) {
        return intent.getStringExtra(ARTICLE_ID);
    }

    /** The sent job post; absent when the sender does not know it. */
    public static String getJobId(Intent intent) {
        return intent.getStringExtra(JOB_ID);
    }
}
