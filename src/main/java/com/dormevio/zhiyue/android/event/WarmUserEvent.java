/*
 * Event carrying a single flag fixed at construction.
 */
package com.dormevio.zhiyue.android.event;

/**
 * Posted when the user's warm-user state is known.
 */
public class WarmUserEvent {
    public final boolean warmUser;

    public WarmUserEvent(boolean warmUser) {
        this.warmUser = warmUser;
    }
}
