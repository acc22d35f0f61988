/*
 * Builds click-log reports as key and value string pairs and sends them through the model's
 * userClickCommit on an AsyncQueryTask. The nested classes only hold the string constants callers
 * pass as field values. track and reportEntry fix the field names and their order, and send pairs
 * up its arguments and starts the request without waiting. Nothing is sent when the application
 * has no model yet.
 */
package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports user actions (where, what and on which item) to the server's click log in the
 * background.
 */
public class ActionTracker {

    /** Where the action happened. */
    public static class ActionType {
        public static final String ARTICLE = "article";
        public static final String ARTICLE_CREATOR = "article_creator";
        public static final String AUTHOR_AVATAR = "author_avatar";
        public static final String CARPOOL_HELPER = "carpool_helper";
        public static final String CLIP = "clip";
        public static final String EXPERT = "expert";
        public static final String FOLLOW_BLOCK = "follow_block";
        public static final String JOB = "job";
        public static final String JOB_HELPER_CLICK = "job_helper_click";
        public static final String JOB_RESUME = "job_resume";
        public static final String KEYWORD_FEED = "keyword_feed";
        public static final String LOCATION = "location";
        public static final String MAIN_PAGE = "main_page";
        public static final String MESSAGE_LIST = "message_list";
        public static final String NAVIGATION = "navigation";
        public static final String NOTICE = "notice";
        public static final String PERMISSION_SETTING = "permission_setting";
        public static final String RESUME_ENTRY = "resume_entry";
        public static final String SEARCH = "search";
        public static final String SHARE = "share";
    }

    /** The page or outcome within the entry. */
    public static class ResultType {
        public static final String ARTICLE = "article";
        public static final String ARTICLE_DETAIL = "article_detail";
        public static final String AVATAR = "avatar";
        public static final String CARPOOL = "carpool";
        public static final String CLICK = "click";
        public static final String CLIP_ARTICLE = "clip_article";
        public static final String CLIP_FEED = "clip_feed";
        public static final String CLIP_ITEM = "clip_item";
        public static final String COMMON = "common";
        public static final String FEED_ITEM = "feed_item";
        public static final String JOB_HELPER_FEED = "job_helper_feed";
        public static final String JOB_HELPER_PAGE = "job_helper_page";
        public static final String JOB_HELPER_SUMMARY = "job_helper_summary";
        public static final String JOB_SUMMARY = "job_summary";
        public static final String NOT_TOP = "not_top";
        public static final String RESULT_OK = "result_ok";
        public static final String RESUME = "resume";
        public static final String SEARCH = "search";
        public static final String SUCCESS = "success";
        public static final String TOP = "top";
        /** Share result code meaning success (see ShareInfo). */
        public static final String SUCCESS_CODE = "0";
    }

    /** Which list or position the action came from. */
    public static class EntryId {
        public static final String CLIP_FEED = "clip_feed";
        public static final String DEFAULT = "";
    }

    /**
     * Values for the action field of track; PageHelper sends open when a notification was shown
     * and report otherwise.
     */
    public static class ReportAction {
        public static final String ARTICLE = "article";
        public static final String ARTICLE_SHARE = "article_share";
        public static final String AVATAR = "avatar";
        public static final String CLICK = "click";
        public static final String CLICK_CARPOOL_HELPER = "click_carpool_helper";
        public static final String CLIP = "clip";
        public static final String JOB_ARTICLE = "job_article";
        public static final String OPEN = "open";
        public static final String OPEN_SETTINGS = "open_settings";
        public static final String PROFILE = "profile";
        public static final String PUBLISH = "publish";
        public static final String REPORT = "report";
        public static final String VIEW_PROFILE = "view_profile";
    }

    /**
     * Values for the click_type field; NULL is the empty string, sent when no click kind applies.
     */
    public static class ClickType {
        public static final String CLICK = "click";
        public static final String CLIP = "clip";
        public static final String NEXT_STEP = "next_step";
        public static final String NULL = "";
        public static final String RESUME_BUTTON = "resume_button";
        public static final String SUBMIT = "submit";
    }

    public void track(String entry, String subEntry, String entryId, String action, String clickType,
                      String targetId, String extra) {
        // Sends seven fields in this fixed key order. Every key always appears, even when its
        // value is empty, as with the default sort from PageHelper.
        send("entry", entry, "sub_entry", subEntry, "entry_id", entryId, "action", action,
                "click_type", clickType, "target_id", targetId, "extra", extra);
    }

    /**
     * Reports how an entry was used: result "1" for a hit, "0" for none, and the source screen.
     */
    public void reportEntry(String entry, String result, String source) {
        // Only the entry, result and source keys are sent, with none of track's other fields.
        send("entry", entry, "result", result, "source", source);
    }

    /**
     * Arguments alternate key and value, for example send("entry", "clip", "action", "open") gives
     * the pairs entry=clip and action=open.
     */
    public static void send(String... pairs) {
        final ZhiyueModel model = ZhiyueApplication.getInstance().getModelDelegate();
        // Before the application has a model, the report is dropped, not queued for later.
        if (model == null) {
            return;
        }
        final List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The i + 1 < length test stops before a trailing key with no value, so five arguments
        // give two pairs and the fifth is ignored.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            params.add(new BasicNameValuePair(pairs[i], pairs[i + 1]));
        }
        // send returns right after execute, without waiting for the commit or seeing its outcome.
        new AsyncQueryTask<ActionMessage>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // model and params are final locals captured by the anonymous task, and nothing
                // changes params after the loop above.
                result.result = model.userClickCommit(params);
            }
        }.execute();
    }
}
