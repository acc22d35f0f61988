/*
 * Event carrying one source string, fixed at construction.
 */
package com.dormevio.zhiyue.android.event;

/**
 * Sticky event naming the screen the user came from, for tracking.
 */
public class TrackSourceEvent {
    final String source;

    public TrackSourceEvent(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
