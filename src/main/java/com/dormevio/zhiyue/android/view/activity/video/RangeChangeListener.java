/*
 * Turns seek bar range changes into absolute video times by adding lastPosition, the time where
 * the visible frame strip starts, then updates the time labels and pauses or seeks according to
 * the action code.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import com.dormevio.zhiyue.android.qncamera.edit.RangeSeekBar;

class RangeChangeListener implements RangeSeekBar.RangeSeekBarListener {
    final VideoEditActivity activity;

    RangeChangeListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeChanged(RangeSeekBar bar, long minValue, long maxValue, int action, boolean pressed, RangeSeekBar.Thumb thumb) {
        // With lastPosition 4000 ms and a 1000–6000 selection, rangeStart is 5000 and rangeEnd
        // 10000.
        this.activity.rangeStart = this.activity.lastPosition + minValue;
        this.activity.rangeEnd = this.activity.lastPosition + maxValue;
        this.activity.updateTimeLabels(this.activity.rangeStart, this.activity.rangeEnd);
        switch (action) {
            case 0:
                this.activity.isPaused = false;
                this.activity.pausePlayback();
                break;
            case 1:
                this.activity.isPaused = false;
                this.activity.videoView.seekTo((int) this.activity.rangeStart);
                break;
            case 2:
                this.activity.isPaused = true;
                // Under code 2 the video seeks to whichever thumb moved, and isPaused true keeps
                // SeekCompleteListener from restarting playback.
                this.activity.videoView.seekTo((int) (thumb == RangeSeekBar.Thumb.MIN ? this.activity.rangeStart : this.activity.rangeEnd));
        }

    }
}
