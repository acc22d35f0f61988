/*
 * Describes one feed screen: the column it shows, how it shows it, the role it plays and the push
 * that opened it. reset and withClip switch an existing info to another column in place. copy
 * makes a second info that shares the tag list and params map with the first. The boolean queries
 * combine the role flags; for instance, hasSlidingMenu and isMenuDisabled both read menuEnabled
 * and navMode.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * What a feed screen shows: the column (clip id, tag, sort, tags, params), how (show type, feed
 * type) and in which role (the main feed, with or without menu), plus the push or notice that
 * opened it.
 */
public class FeedInfo {
    public String clipId;
    /** Short description of the feed for the load logs. */
    public String summary;
    String tag;
    String title;
    String sort;
    public MainView.FeedType feedType = MainView.FeedType.CLIP_FEED;
    public int showType;
    int sub;
    boolean lbs;
    boolean so;
    public boolean headerRight;
    public List<ClipMeta.Tag> tags;
    public boolean askHouseStyle;
    public Map<String, String> params;
    boolean main;
    boolean menuEnabled;
    /**
     * Back is allowed unless a caller turns it off, and hasSlidingMenu needs it for a feed that is
     * not the main one.
     */
    boolean backEnabled = true;
    boolean shortcut;
    boolean productGroup;
    boolean navMode;
    String userId;
    /** List style of a user's own feeds. */
    public int listMode;
    /**
     * The header and category show by default.
     */
    boolean showHeader = true;
    boolean likedList;
    boolean showCategory = true;
    boolean myFeed;
    PushVO pushVo;
    String noticeType;

    public FeedInfo copy() {
        // This is a shallow copy: tags and params are the same objects, so changing one list or
        // map changes both infos.
        FeedInfo info = new FeedInfo();
        info.clipId = clipId;
        info.tag = tag;
        info.title = title;
        info.summary = summary;
        info.sort = sort;
        info.feedType = feedType;
        info.showType = showType;
        info.sub = sub;
        info.lbs = lbs;
        info.so = so;
        info.headerRight = headerRight;
        info.tags = tags;
        info.askHouseStyle = askHouseStyle;
        info.params = params;
        info.main = main;
        info.menuEnabled = menuEnabled;
        info.backEnabled = backEnabled;
        info.shortcut = shortcut;
        info.productGroup = productGroup;
        info.navMode = navMode;
        info.userId = userId;
        info.listMode = listMode;
        info.showHeader = showHeader;
        info.likedList = likedList;
        info.showCategory = showCategory;
        info.myFeed = myFeed;
        // The push stays with this feed, so a copy shown later does not open its article again.
        info.noticeType = noticeType;
        return info;
    }

    public void reset(String clipId, String tag, String title, MainView.FeedType feedType, int showType, boolean so,
                      List<ClipMeta.Tag> tags, int sub, boolean lbs, Map<String, String> params) {
        // Only the column fields change. Sort, header side, role flags, push and the remaining
        // fields keep their values.
        this.clipId = clipId;
        this.tag = tag;
        this.title = title;
        // The summary follows the title, as in setTitle.
        this.summary = title;
        this.feedType = feedType;
        this.showType = showType;
        this.so = so;
        this.tags = tags;
        this.sub = sub;
        this.lbs = lbs;
        this.params = params;
    }

    /** This info switched to another column; the arguments are those of reset. */
    public FeedInfo withClip(String clipId, String tag, String title, MainView.FeedType feedType, int showType,
                             boolean so, List<ClipMeta.Tag> tags, int sub, boolean lbs, Map<String, String> params) {
        // The info is changed in place and returned, so every holder of this object sees the new
        // column.
        reset(clipId, tag, title, feedType, showType, so, tags, sub, lbs, params);
        return this;
    }

    /** Opened from the fixed navigation bar: no menu button. */
    public FeedInfo setNavMode(boolean navMode) {
        this.navMode = navMode;
        return this;
    }

    public boolean isMain() {
        return main;
    }

    public void setMain(boolean main) {
        this.main = main;
    }

    /**
     * The main feed always has the sliding menu (MainActivityController.onShow builds its helper);
     * other feeds when their menu is enabled outside the fixed navigation and swiping back may
     * close them (not a feed that is a tab of the main screen).
     */
    public boolean hasSlidingMenu() {
        // && binds tighter than ||, so a true main alone decides. Otherwise all three must hold:
        // menuEnabled true, navMode false and backEnabled true gives true, and the same with
        // navMode true gives false.
        return main || menuEnabled && !navMode && backEnabled;
    }

    public boolean isMenuDisabled() {
        // Not simply the opposite of hasSlidingMenu. A non-main feed with the menu enabled,
        // outside the navigation bar and with back turned off, is neither disabled nor sliding.
        return !menuEnabled || navMode;
    }

    public void setMenuEnabled(boolean menuEnabled) {
        this.menuEnabled = menuEnabled;
    }

    /** Sort tabs show for a column feed in the list style. */
    public boolean hasSortTabs() {
        // showType 0 is the list style, and a feed without a clip id gets no tabs.
        return clipId != null && showType == 0;
    }

    /** Label of the moment the feed was loaded, shown above the list. */
    public String getUpdateTimeText() {
        // Formats the current time at each call, as two-digit month-day and 24-hour hour:minute.
        // The label therefore shows when it was asked for, and Locale.US keeps the digits ASCII
        // whatever the device language.
        return new SimpleDateFormat("MM-dd HH:mm", Locale.US).format(new Date());
    }

    public boolean isHeaderRight() {
        return headerRight;
    }

    public String getClipId() {
        return clipId;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        // Keeps summary equal to the title, so a caller that needs a different summary must set it
        // afterwards.
        this.summary = title;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public MainView.FeedType getFeedType() {
        return feedType;
    }

    public void setFeedType(MainView.FeedType feedType) {
        this.feedType = feedType;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getSub() {
        return sub;
    }

    public void setSub(int sub) {
        this.sub = sub;
    }

    public boolean isLbs() {
        return lbs;
    }

    public void setLbs(boolean lbs) {
        this.lbs = lbs;
    }

    public boolean isSo() {
        return so;
    }

    public List<ClipMeta.Tag> getTags() {
        return tags;
    }

    public void setTags(List<ClipMeta.Tag> tags) {
        this.tags = tags;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setAskHouseStyle(boolean askHouseStyle) {
        this.askHouseStyle = askHouseStyle;
    }

    public void setBackEnabled(boolean backEnabled) {
        this.backEnabled = backEnabled;
    }

    public void setShortcut(boolean shortcut) {
        this.shortcut = shortcut;
    }

    public boolean isProductGroup() {
        return productGroup;
    }

    public void setProductGroup(boolean productGroup) {
        this.productGroup = productGroup;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public void setLikedList(boolean likedList) {
        this.likedList = likedList;
    }

    public void setShowCategory(boolean showCategory) {
        this.showCategory = showCategory;
    }

    public void setMyFeed(boolean myFeed) {
        this.myFeed = myFeed;
    }

    public PushVO getPushVo() {
        return pushVo;
    }

    public void setPushVo(PushVO pushVo) {
        this.pushVo = pushVo;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }
}
