package com.dormevio.zhiyue.android.view.activity.article;

/**
 * Scope of the "video_play" JavaScript bridge of article pages; it exposes no methods.
 */
public class VideoPlayHandler {
}
