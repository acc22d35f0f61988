package com.dormevio.zhiyue.android.event;

/**
 * Asks the home header to reload.
 */
public class RefreshEvent {
}
