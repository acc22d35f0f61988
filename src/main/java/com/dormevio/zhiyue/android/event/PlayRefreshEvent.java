package com.dormevio.zhiyue.android.event;

/**
 * Asks the playing video screen to refresh its state.
 */
public class PlayRefreshEvent {
}
