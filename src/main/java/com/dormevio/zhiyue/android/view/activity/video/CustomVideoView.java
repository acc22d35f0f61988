/*
 * Feed video player on JZVideoPlayerCustom that hands errors to a VideoErrorListener given this
 * view. statInfo and muted are package fields that other classes set and read.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.content.Context;
import android.util.AttributeSet;

import com.dormevio.zhiyue.android.view.task.ArticleParams;

import cn.jzvd.JZVideoPlayerCustom;

/**
 * A feed video player that starts again after an error and remembers whether it is muted;
 * statInfo is reported when the video's detail is opened.
 */
public class CustomVideoView extends JZVideoPlayerCustom {
    ArticleParams statInfo;
    boolean muted;

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnErrorListener(new VideoErrorListener(this));
    }

    /** Marks the sound as off or on. */
    public void setMute(boolean muted) {
        // Only the flag is stored.
        this.muted = muted;
    }
}
