/*
 * Stands in as the loader for a fixed list of videos that is already complete. It returns the list
 * it was built with, and a load reports success at once without adding any items.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;

import java.util.List;

/**
 * The videos of a feed handed to the video pager along with the tapped item: all of them are
 * known already, so loading more adds nothing.
 */
public class VideoListItem implements MixFeedLoader {
    /**
     * Kept as the same reference it was given; getItems returns this list itself, not a copy.
     */
    private final List<MixFeedItemBvo> items;
    private int currentIndex;

    public VideoListItem(List<MixFeedItemBvo> items) {
        this.items = items;
    }

    /**
     * Calls success straight away and never changes items, so the pager ends paging at the list it
     * started with.
     */
    @Override
    public void load(LoadCallback callback) {
        callback.success();
    }

    @Override
    public List<MixFeedItemBvo> getItems() {
        return items;
    }

    @Override
    public void setCurrentIndex(int index) {
        currentIndex = index;
    }
}
