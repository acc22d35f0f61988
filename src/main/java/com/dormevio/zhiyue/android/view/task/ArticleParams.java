/*
 * A plain holder of statistics fields. It has four final fields set at creation, plus detail,
 * sourceType, linkType, tag, pin, page and areaId, which factories or callers fill afterwards. The
 * static factories build either a plain ArticleParams or the NoticeEvent subclass. Shorter
 * overloads default position to 0 and source to UNKNOW. Because the constructors are
 * package-private, code outside this package gets instances only from the factories.
 */
package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

/**
 * One statistics event: an item opened (detail event) from a page or list at a position. List
 * clicks are NoticeEvents. StatisticalUtil sends both through DetailTask.
 */
public class ArticleParams {

    /** What kind of item the event is about. */
    public enum EventSource {
        /**
         * UNKNOW is the source chosen by every factory that takes none and by sourceOf for a null
         * article.
         */
        UNKNOW, NORMAL, GRAB, PRODUCT, PRODUCT_GROUPBUY
    }

    /** The page or feature the event comes from. */
    public static class EventType {
        public static final String ARTICLEPOSTLIST = "article_post_list";
        public static final String DISTRICT_MENU = "district_menu";
        public static final String FIX_NAV = "fix_nav";
        public static final String FLOAT_FIX_ICON = "float_fix_icon";
        public static final String JOB_RECOMMEND = "job_recommend";
        public static final String KEYWORD_FEED = "keyword_feed";
        public static final String MESSAGE_NOTICE = "message_notice";
        public static final String MESSAGE_SUBJECT = "message_subject";
        public static final String MLINK = "mlink";
        public static final String PROFILEAD = "profile_ad";
        public static final String TRENDINGLIST = "trending_list";
        public static final String USER_ACTIVITYS = "user_activitys";
        public static final String VIPCENTER_OTHER = "vipcenter_other";
    }

    public enum PageType {
        /**
         * The string sent is value, returned by getValue, not name(), which would give
         * "HOME_PAGE".
         */
        HOME_PAGE("home_page");

        final String value;

        PageType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** How an article links to another one. */
    public static class LinkType {
        public static final String ARTICLE_LINK = "article_link";
        public static final String ARTICLE_RECOMMEND = "article_recommend";
    }

    public static class SourceType {
        public static final String SECOND_HAND = "second_hand";
    }

    /** A click on an item of a list. */
    public static class NoticeEvent extends ArticleParams {
        /**
         * NoticeEvent adds no fields; the subclass only marks an event as a list click so the two
         * kinds can be told apart by type.
         */
        NoticeEvent(String type, String id, int position, EventSource source) {
            super(type, id, position, source);
        }
    }

    /**
     * Usually one of the EventType strings; for link events it holds the id of the article the
     * click came from, and for of() it holds "0".
     */
    public final String type;
    public final String id;
    public final int position;
    public final EventSource source;
    /** Finer detail of where the event came from, e.g. "keywordFeed". */
    public String detail;
    public String sourceType;
    public String linkType;
    /** The list's keyword, area or statistics tag. */
    public String tag;
    /** Whether the article was pinned at the top of its list. */
    public boolean pin;
    /** Page of the list the article was on. */
    public int page;
    /** Area of the feed the article was in. */
    public String areaId;

    ArticleParams(String type, String id, int position, EventSource source) {
        this.type = type;
        this.id = id;
        this.position = position;
        this.source = source;
    }

    public static ArticleParams create(String type, String id, int position, EventSource source) {
        return new ArticleParams(type, id, position, source);
    }

    public static ArticleParams create(String type, String id, EventSource source) {
        // Position defaults to 0 for items whose place in a list is not known.
        return create(type, id, 0, source);
    }

    public static ArticleParams create(String type, String id, int position, EventSource source, String detail) {
        ArticleParams params = create(type, id, position, source);
        params.detail = detail;
        return params;
    }

    public static ArticleParams create(String type, String id, int position, String detail) {
        // When only a detail is given, the source falls back to UNKNOW.
        return create(type, id, position, EventSource.UNKNOW, detail);
    }

    /** An article opened by id, or a page opened by URL with article id "0". */
    public static ArticleParams of(String articleId, String url) {
        // "0" is the type; articleId goes in id and the URL in detail.
        ArticleParams params = create("0", articleId, EventSource.UNKNOW);
        params.detail = url;
        return params;
    }

    public static ArticleParams forClip(String type, ClipMeta clip) {
        // Only the clip's id is taken, so clip must be non-null.
        return create(type, clip.getId(), EventSource.UNKNOW);
    }

    public static NoticeEvent createEvent(String type, String id, int position, EventSource source) {
        return new NoticeEvent(type, id, position, source);
    }

    public static NoticeEvent createEvent(String type, String id, EventSource source) {
        return createEvent(type, id, 0, source);
    }

    /** A click from article itemId on a linked or recommended item. */
    public static NoticeEvent createEvent(String itemId, String id, String linkType) {
        // The source article's id becomes the type, the source is always NORMAL and the position
        // 0.
        NoticeEvent event = createEvent(itemId, id, EventSource.NORMAL);
        event.linkType = linkType;
        return event;
    }

    public static NoticeEvent createEvent(String itemId, String id, String linkType, String areaId) {
        NoticeEvent event = createEvent(itemId, id, linkType);
        // The area id is stored in tag, not in the areaId field.
        event.tag = areaId;
        return event;
    }

    public static NoticeEvent listClick(String type, String id, int position, EventSource source, String tag) {
        // Example: listClick("t", "7", 3, NORMAL, "k") gives a NoticeEvent with type "t", id "7",
        // position 3, detail "list" and tag "k".
        return click("list", type, id, position, source, tag);
    }

    public static NoticeEvent searchClick(String type, String id, int position, EventSource source, String tag) {
        return click("search", type, id, position, source, tag);
    }

    public static NoticeEvent pinnedClick(String type, String id, int position, EventSource source, String tag) {
        return click("pinned", type, id, position, source, tag);
    }

    /**
     * Shared by the list, search and pinned factories, which differ only in the detail string they
     * pass.
     */
    static NoticeEvent click(String detail, String type, String id, int position, EventSource source, String tag) {
        NoticeEvent event = createEvent(type, id, position, source);
        event.detail = detail;
        event.tag = tag;
        return event;
    }

    /** Any article bean: the source is known once there is an article. */
    public static EventSource sourceOf(Object article) {
        // Only null-ness is checked, so any non-null object, of whatever class, gives NORMAL.
        return article == null ? EventSource.UNKNOW : EventSource.NORMAL;
    }

    /** Product type 1 is a group buy. */
    public static EventSource sourceForType(int productType) {
        // Every other value, 0 and negatives included, counts as a plain product.
        return productType == 1 ? EventSource.PRODUCT_GROUPBUY : EventSource.PRODUCT;
    }
}
