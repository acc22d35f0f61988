/*
 * Contract for a paged feed source: load reports through LoadCallback.success, after which
 * getItems returns the items, and setCurrentIndex is told which item is on screen.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;

import java.util.List;

public interface MixFeedLoader {
    void load(LoadCallback callback);

    List<MixFeedItemBvo> getItems();

    void setCurrentIndex(int index);

    interface LoadCallback {
        void success();
    }
}
