/*
 * Writes a trace message to Logger.d under the tag "DebugLog".
 */
package com.dormevio.zhiyue.android.utils;

/**
 * Numbered trace steps of the push-open flow, written to the log under one tag.
 */
public class DebugLog {

    public static void print(String msg) {
        Logger.d("DebugLog", msg);
    }
}
