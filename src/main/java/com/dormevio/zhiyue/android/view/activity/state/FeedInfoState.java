/*
 * Writes the current feed's clip id into a saved-state bundle under a fixed key.
 */
package com.dormevio.zhiyue.android.view.activity.state;

import android.os.Bundle;

import com.dormevio.zhiyue.android.view.activity.main.FeedInfo;

/**
 * Keeps the shown feed's column in the saved state of the main screen.
 */
public class FeedInfoState {
    static final String CLIP_ID = "feedClipId";

    /**
     * A null feedInfo writes nothing, so the bundle then has no entry under CLIP_ID.
     */
    public static void save(FeedInfo feedInfo, Bundle outState) {
        if (feedInfo != null) {
            outState.putString(CLIP_ID, feedInfo.getClipId());
        }
    }
}
