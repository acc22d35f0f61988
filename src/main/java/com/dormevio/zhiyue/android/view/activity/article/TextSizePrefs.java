/*
 * Holds one clamp for text size levels; for example, -1 becomes 0, 1 stays 1 and 5 becomes 2.
 */
package com.dormevio.zhiyue.android.view.activity.article;

/**
 * Article text size levels as stored in the settings: 0 smaller, 1 normal, 2 larger.
 */
class TextSizePrefs {

    /** The stored value of a level; levels outside 0..2 become the nearest one. */
    static int level(int level) {
        return Math.max(0, Math.min(2, level));
    }
}
