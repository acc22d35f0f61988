package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * Reports what the user did (opened a link, called, followed, posted) and what became of each
 * push message to the server, as trace operations through the model, off the main thread.
 */
public class ArticleLinkHandler {

    /** What became of a push message. */
    public enum Status {
        NULL_BUNDLE, NULL_BUNDLE_PAYLOAD, FAIL_PARSE_MESSAGE, IGNORED_FOR_MESSAGE_NULL, IGNORED_FOR_APPID,
        IGNORED_WRONG_TYPE, IGNORED_FOR_INUSE, IGNORED_NOT_NEED_NOTIFY, IGNORED_NOT_NEED_NOTIFY_NIGHT,
        ARTICLE_WRONG_ID, ARTICLE_GET_FAIL, BAN_OK, NOTIFICATION, NOTIFICATION_NIGHT, NOTIFICATION_INAPP,
        PROCESSED_OK_ON_NEW_MESSAGE, PROCESSED_OK_WAKE_CHECKER
    }

    /** Told when a report of openLink was sent. */
    public interface LinkCallback extends AsyncQueryTask.AsyncQueryCallback<Object> {
    }

    final ZhiyueApplication app;

    public ArticleLinkHandler(ZhiyueApplication app) {
        this.app = app;
    }

    /** pushId is "type_id" of the push message, message its raw text. */
    public void report(String pushId, String message, Status status) {
        trace("push_" + status.name().toLowerCase(), pushId, null);
    }

    /** An action with its value, the entry it came from and the column or item id. */
    public void report(String action, String value, String entry, String id, AsyncQueryTask.AsyncQueryCallback callback) {
        trace(action, value + "," + entry + "," + id, callback);
    }

    /** A post left unsent: its text length, entry and column. */
    public void report(int length, String entry, String columnId) {
        trace("post_quit", length + "," + entry + "," + columnId, null);
    }

    /** A private chat opened with the user. */
    public void handle(String userId, AsyncQueryTask.AsyncQueryCallback callback) {
        trace("talk", userId, callback);
    }

    /** A post sent by a user whose phone is bound or not, from entry to target. */
    public void handle(boolean binded, String entry, String target) {
        trace("post", (binded ? "1" : "0") + "," + entry + "," + target, null);
    }

    public void onPhoneCall(String phone, String articleId, String userId, String clipId, String entry) {
        trace("phone", phone + "," + articleId + "," + clipId + "," + entry, null);
    }

    public void onLinkClick(String url, String articleId) {
        trace("link", url + "," + articleId, null);
    }

    public void openLink(String linkType, String value, String entry, String id, LinkCallback callback) {
        trace(linkType, value + "," + entry + "," + id, callback);
    }

    void trace(final String action, final String value, AsyncQueryTask.AsyncQueryCallback callback) {
        new AsyncQueryTask<Object>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                app.getModelDelegate().traceOp(action, value);
            }
        }.setCallback(callback).execute();
    }
}
