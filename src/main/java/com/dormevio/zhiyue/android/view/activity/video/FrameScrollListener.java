/*
 * Links the video editor's scrolling frame strip to playback and trim range. Scrolling pauses and
 * settling resumes; each scroll move beyond touchSlop turns the strip offset into a start time,
 * shifts the seek bar's selection by it, seeks the video and refreshes the labels. pendingSeek
 * holds the offset of the last accepted move.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.support.v7.widget.RecyclerView;

import com.dormevio.zhiyue.android.qncamera.edit.EditUtils;

class FrameScrollListener extends RecyclerView.OnScrollListener {
    final VideoEditActivity activity;

    FrameScrollListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // State 0 is RecyclerView.SCROLL_STATE_IDLE; dragging and settling both count as paused.
        if (newState == 0) {
            activity.isPaused = false;
            activity.startPlayback();
        } else {
            activity.isPaused = true;
            if (activity.trimInProgress && activity.videoView != null && activity.videoView.isPlaying()) {
                activity.pausePlayback();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        activity.isPaused = false;
        int offset = activity.getScrollOffset();
        // With touchSlop 8 and pendingSeek -100, an offset of -95 is ignored, while -90 is taken
        // and becomes the new pendingSeek.
        if (Math.abs(activity.pendingSeek - offset) < activity.touchSlop) {
            activity.trimInProgress = false;
        } else {
            activity.trimInProgress = true;
            // the frame list starts with a 35dp leading padding
            if (offset == -EditUtils.dp2px(activity, 35)) {
                activity.lastPosition = 0L;
            } else {
                if (activity.videoView != null && activity.videoView.isPlaying()) {
                    activity.pausePlayback();
                }

                activity.isPaused = true;
                // Adding the padding back gives pixels scrolled past the start; at 2 ms per pixel,
                // 100 px scrolled give lastPosition 200 ms.
                activity.lastPosition = (long) (activity.msPerPixel * (EditUtils.dp2px(activity, 35) + offset));
                activity.rangeStart = activity.lastPosition + activity.rangeSeekBar.getSelectedMinValue();
                activity.rangeEnd = activity.lastPosition + activity.rangeSeekBar.getSelectedMaxValue();
                activity.videoView.seekTo((int) activity.rangeStart);
                activity.updateTimeLabels(activity.rangeStart, activity.rangeEnd);
            }

            activity.pendingSeek = offset;
        }

    }
}
