/*
 * Parses numbers by trimming first and returning 0 on any failure.
 */
package com.dormevio.zhiyue.android.utils;

/**
 * Lenient number parsing: blank or malformed text counts as 0.
 */
public class NumberParser {

    public static int parseInt(String text) {
        try {
            // Null (trim throws), "abc" and "3000000000" (too big for int) all give 0; " 42 "
            // gives 42.
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static long parseLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    public static boolean equalsInt(String text, int value) {
        // Unparseable text counts as 0, so equalsInt("x", 0) is true.
        return parseInt(text) == value;
    }
}
