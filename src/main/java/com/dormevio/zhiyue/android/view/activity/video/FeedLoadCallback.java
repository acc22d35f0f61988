/*
 * On a successful feed load, unless the activity is finishing, clears isRequesting and copies the
 * loader's items into the activity's feedItems and its adapter, so another page may be requested
 * later.
 */
package com.dormevio.zhiyue.android.view.activity.video;

class FeedLoadCallback implements MixFeedLoader.LoadCallback {
    final VideoListShowActivity activity;

    FeedLoadCallback(VideoListShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success() {
        if (!activity.isFinishing()) {
            activity.isRequesting = false;
            activity.feedItems = activity.feedLoader.getItems();
            activity.adapter.setData(activity.feedItems);
        }
    }
}
