package com.dormevio.zhiyue.android.utils;

/**
 * Build-wide switches.
 */
public class AppFlags {

    /** Debug-only paths stay off in the shipped app. */
    public static final boolean DEBUG = false;
}
