/*
 * Keeps list playback in step with paging: after setup the start position plays, and choosing
 * another page loads its item, releases all players, starts playback, tells the feed loader the
 * index and asks for more data on the last page.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import cn.jzvd.JZVideoPlayer;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;

class VideoPageSelectedListener implements OnPageSelectedListener {
    final VideoListShowActivity activity;

    VideoPageSelectedListener(VideoListShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitComplete() {
        activity.playingIndex = activity.position;
        activity.setVideoPlaying(true);
    }

    @Override
    public void onPageSelected(int index, boolean isLast) {
        // Selecting the page that is already playing does nothing, so its video is not restarted.
        if (index != activity.playingIndex) {
            activity.setData((MixFeedItemBvo) activity.feedItems.get(index));
            activity.playingIndex = index;
            JZVideoPlayer.releaseAllVideos();
            activity.setVideoPlaying(true);
            activity.feedLoader.setCurrentIndex(index);
            // While isRequesting is set no second request starts; FeedLoadCallback clears it on
            // success.
            if (isLast && !activity.isRequesting) {
                activity.requestMoreData();
            }
        }

    }

    @Override
    public void onPageRelease(boolean isNext, int index) {
    }
}
