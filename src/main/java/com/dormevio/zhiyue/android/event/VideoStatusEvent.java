/*
 * Event whose status field is set directly by the poster.
 */
package com.dormevio.zhiyue.android.event;

/**
 * Pauses (status 0) or resumes (any other value) the playing video.
 */
public class VideoStatusEvent {
    public int status;
}
