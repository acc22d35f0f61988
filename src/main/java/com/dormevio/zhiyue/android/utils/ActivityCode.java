/*
 * Annotation carrying one int code for a screen, used in statistics.
 */
package com.dormevio.zhiyue.android.utils;

/**
 * The code a screen is known by in statistics; screens of one feature share a code.
 */
public @interface ActivityCode {
    int value();
}
