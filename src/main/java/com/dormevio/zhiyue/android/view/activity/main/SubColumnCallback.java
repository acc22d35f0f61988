/*
 * Reloads the controller's current feed with a newly picked tag, copying every other field of
 * feedInfo.
 */
package com.dormevio.zhiyue.android.view.activity.main;

/**
 * A tag picked in the sub-column bar: the column reloads with that tag (null: all).
 */
class SubColumnCallback {
    final MainActivityController controller;

    SubColumnCallback(MainActivityController controller) {
        this.controller = controller;
    }

    void onTagSelected(String tag) {
        FeedInfo info = controller.feedInfo;
        // Only the tag changes, so sort, flags, tags and params survive a tag switch, and a null
        // tag reloads the whole column.
        controller.reloadFeed(info.getShowType(), info.getTitle(), info.getFeedType(), info.getClipId(), tag,
                info.getSort(), info.getSub(), info.isLbs(), info.isSo(), info.headerRight, info.tags,
                info.askHouseStyle, info.params);
    }
}
