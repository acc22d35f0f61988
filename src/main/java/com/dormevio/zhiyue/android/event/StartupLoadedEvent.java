package com.dormevio.zhiyue.android.event;

/**
 * Posted when the startup data has been loaded.
 */
public class StartupLoadedEvent {
}
