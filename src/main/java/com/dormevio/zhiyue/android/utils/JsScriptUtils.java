/*
 * Builds javascript: URLs that call the article page's ZY object.
 */
package com.dormevio.zhiyue.android.utils;

/**
 * Scripts run in the article page, whose script object is ZY.
 */
public class JsScriptUtils {

    /** Sets the page's text size step (0 is the smallest). */
    public static String textSizeUrl(int index) {
        // Index 2 gives "javascript:ZY.setFontSize(2)".
        return "javascript:ZY.setFontSize(" + index + ")";
    }
}
