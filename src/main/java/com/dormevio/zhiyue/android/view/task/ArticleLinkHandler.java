/*
 * Every public method funnels into send(), which fills six positional fields (event, id, action,
 * note, ex, pa) and posts them with commitUserClick in its own AsyncQueryTask. The methods differ
 * only in the event name and in which field carries which value. Fields a method does not use are
 * sent as empty strings. Where a callback is given it hears onBegin and then the answer or
 * exception; with null the task runs silently.
 */
package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

/**
 * Reports to the server what became of push messages and of links, phone numbers and posts the
 * user acted on, in the background.
 */
public class ArticleLinkHandler {

    /** What became of a push message. */
    public static class Status {
        /**
         * These strings are meant for the status argument of the push report, which sends them in
         * the action field, so changing the text changes what the server receives.
         */
        public static final String ARTICLE_GET_FAIL = "article_get_fail";
        public static final String ARTICLE_WRONG_ID = "article_wrong_id";
        public static final String BAN_OK = "ban_ok";
        public static final String FAIL_PARSE_MESSAGE = "fail_parse_message";
        public static final String IGNORED_FOR_APPID = "ignored_for_appid";
        public static final String IGNORED_FOR_INUSE = "ignored_for_inuse";
        public static final String IGNORED_FOR_MESSAGE_NULL = "ignored_for_message_null";
        public static final String IGNORED_NOT_NEED_NOTIFY = "ignored_not_need_notify";
        public static final String IGNORED_NOT_NEED_NOTIFY_NIGHT = "ignored_not_need_notify_night";
        public static final String IGNORED_WRONG_TYPE = "ignored_wrong_type";
        public static final String NOTIFICATION = "notification";
        public static final String NOTIFICATION_INAPP = "notification_inapp";
        public static final String NOTIFICATION_NIGHT = "notification_night";
        public static final String NULL_BUNDLE = "null_bundle";
        public static final String NULL_BUNDLE_PAYLOAD = "null_bundle_payload";
        public static final String PROCESSED_OK_ON_NEW_MESSAGE = "processed_ok_on_new_message";
        public static final String PROCESSED_OK_WAKE_CHECKER = "processed_ok_wake_checker";
    }

    final ZhiyueApplication app;

    public ArticleLinkHandler(ZhiyueApplication app) {
        this.app = app;
    }

    /** id names the push (type and message id), message is its text. */
    public void report(String id, String message, String status) {
        // The push status travels in the action field and the message text in the note field.
        send("push", id, status, message, "", "", null);
    }

    /** Reports an event with its fields; the callback, when given, gets the server's answer. */
    public void report(String event, String id, String action, String note, AsyncQueryTask.AsyncQueryCallback callback) {
        send(event, id, action, note, "", "", callback);
    }

    public void report(String event, String id, String action, String note, String ex,
                       AsyncQueryTask.AsyncQueryCallback callback) {
        send(event, id, action, note, ex, "", callback);
    }

    /** The user opened a chat with userId. */
    public void handle(String userId, AsyncQueryTask.AsyncQueryCallback callback) {
        // Only the id field is filled, with the chat partner's user id.
        send("talk", userId, "", "", "", "", callback);
    }

    /** A post is being published by a user whose phone is (or is not) bound. */
    public void handle(boolean binded, String entry, String target) {
        // The target goes in id and the entry point in action, while the bound flag travels as
        // note, "1" or "0".
        send("post", target, entry, binded ? "1" : "0", "", "", null);
    }

    /** A post was left unsaved after length characters were typed. */
    public void report(int length, String entry, String target) {
        // The length travels as a decimal string in note; for example, 42 typed characters send
        // note "42".
        send("post_cancel", target, entry, String.valueOf(length), "", "", null);
    }

    public void onPhoneCall(String phone, String articleId, String note, String clipId, String entry) {
        // This is the only event that fills pa: the clip id goes in ex and the entry in pa. A null
        // note becomes "", while the other values are passed on as given.
        send("tel", articleId, phone, note == null ? "" : note, clipId, entry, null);
    }

    public void onLinkClick(String url, String articleId) {
        // The clicked URL travels in the action field, with the article id in id.
        send("link", articleId, url, "", "", "", null);
    }

    /**
     * The argument order must match commitUserClick's parameters; swapping two strings would send
     * values in the wrong fields.
     */
    void send(final String event, final String id, final String action, final String note, final String ex,
              final String pa, AsyncQueryTask.AsyncQueryCallback callback) {
        // The callback is raw-typed, so its result type is not checked against ActionMessage; a
        // null callback keeps AsyncQueryTask silent.
        new AsyncQueryTask<ActionMessage>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = app.getModelDelegate().commitUserClick(event, id, action, note, ex, pa);
            }
        }.setCallback(callback).execute();
    }
}
