/*
 * Answers two static lookups with no shared state: whether a column type gets a slot in the fixed
 * navigation bar, and where a column sits in that bar.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

/**
 * Which columns the fixed navigation bar can hold, and their order in it.
 */
public class FixNavHelper {

    /**
     * Column types with a screen of their own in the bar: feed, community, me, messages, service
     * categories, topics, a column's feed, dating.
     */
    public static boolean isFixNavColumn(int columnType) {
        switch (columnType) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 6:
            case 14:
            case 19:
            case 20:
            case 39:
                return true;
            default:
                return false;
        }
    }

    /** Position in the bar: the column's hpos (1 to 9). */
    public static int getIndex(ClipMeta clip) {
        // Returns hpos as it is, so the bar's order follows the column's own hpos values with no
        // mapping.
        return clip.getHpos();
    }
}
