/*
 * Turns an analytics event into numbered key and value pairs and sends them through ActionTracker.
 * The nested classes hold the string values callers pass as fields, from the broad area down to
 * the event parameters. The server tells fields apart only by their position in the call.
 */
package com.dormevio.zhiyue.android.view.track;

import com.dormevio.zhiyue.android.view.task.ActionTracker;

/**
 * Records product analytics events: a row of fields from the area and part of the app down to
 * what happened and its parameters, sent to the server's click log in the background.
 */
public class EventTracker {

    /** The product area. */
    public static class Module {
        /**
         * These strings are sent as they are, so changing a value changes what the server records
         * for every caller that uses it.
         */
        public static final String JOB = "job";
        public static final String MESSAGE = "message";
        public static final String ZHIPIN = "zhipin";
    }

    /** The part of the area. */
    public static class Section {
        /**
         * Some values repeat across classes, such as "corp" here, in EventCategory and in
         * EventParams. Only the position of the field in track tells the server which one is
         * meant.
         */
        public static final String CHOOSE_JOB = "choose_job";
        public static final String CORP = "corp";
        public static final String HOME = "home";
        public static final String RESUME = "resume";
        public static final String ROLE_SWITCH = "role_switch";
        public static final String TAG_BAR = "tag_bar";
    }

    /** What the event is about. */
    public static class EventCategory {
        public static final String CANDIDATE = "candidate";
        /**
         * "click" appears in EventCategory, Action and EventAction alike. Its place in the
         * argument list is what sets its meaning.
         */
        public static final String CLICK = "click";
        public static final String CORP = "corp";
        public static final String CORPORATE_HOME = "corporate_home";
        public static final String CORPORATE_UPGRADE = "corporate_upgrade";
        public static final String RECRUITER = "recruiter";
        public static final String ROLE = "role";
        public static final String SEEKER = "seeker";
        public static final String SUBJECT = "subject";
        public static final String TAG = "tag";
        public static final String TICKET = "ticket";
    }

    /** What the user did. */
    public static class Action {
        public static final String CLICK = "click";
        public static final String CLIP = "clip";
        public static final String CORP_CREATE = "corp_create";
        public static final String CORP_EDIT = "corp_edit";
        public static final String CREATE_TICKET = "create_ticket";
        public static final String FILTER = "filter";
        public static final String FIND_WORK = "find_work";
        public static final String OPEN = "open";
        public static final String POST = "post";
        public static final String SEARCH = "search";
        public static final String SUBMIT = "submit";
        public static final String TAG = "tag";
        public static final String TICKET_BUY = "ticket_buy";
        public static final String UPGRADE = "upgrade";
        public static final String VIEW = "view";
        public static final String WANT_JOB = "want_job";
    }

    /** The named event. */
    public static class EventAction {
        public static final String ADD_TAG = "add_tag";
        public static final String BUY_CLICK = "buy_click";
        public static final String CLICK = "click";
        public static final String CORPORATE_UPGRADE_SUBMIT = "corporate_upgrade_submit";
        public static final String CORP_INFO = "corp_info";
        public static final String POST_JOB = "post_job";
        public static final String SUBJECT = "subject";
        public static final String SUCCESS = "success";
        public static final String SWITCH_ROLE = "switch_role";
        public static final String TICKET_DETAIL = "ticket_detail";
        public static final String VISIT = "visit";
    }

    /** Where the user came from or what the event carries. */
    public static class EventParams {
        public static final String CLIP = "clip";
        public static final String CORP = "corp";
        public static final String DEFAULT = "default";
        public static final String DETAIL = "detail";
        public static final String DISCOVER = "discover";
        public static final String FROM_CORPORATE_CHANNEL = "from_corporate_channel";
        public static final String FROM_TICKET_LIST = "from_ticket_list";
        public static final String HOME = "home";
        public static final String LOCAL = "local";
        public static final String MINE = "mine";
        public static final String NEW = "new";
        public static final String PAGE = "page";
        public static final String PUSH = "push";
        public static final String SHOP = "shop";
        public static final String SPECIAL = "special";
        public static final String SUBJECT_ITEM = "subject_item";
    }

    /** Sends the event's fields in the order given. */
    public void track(String... fields) {
        // Each field becomes two array slots, a key and its value, so the array is twice the field
        // count. With no fields, an empty array is sent.
        String[] pairs = new String[fields.length * 2];
        for (int i = 0; i < fields.length; i++) {
            // Keys come from the field's position. For track("job", "home", "click") the pairs are
            // f0=job, f1=home, f2=click. Reordering arguments therefore changes which key each
            // value is stored under.
            pairs[2 * i] = "f" + i;
            pairs[2 * i + 1] = fields[i];
        }
        // A null array passed as fields would already have thrown NullPointerException at
        // fields.length above.
        ActionTracker.send(pairs);
    }
}
