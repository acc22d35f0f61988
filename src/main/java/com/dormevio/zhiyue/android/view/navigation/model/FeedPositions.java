package com.dormevio.zhiyue.android.view.navigation.model;

/**
 * Feed positions that are not a list index.
 */
public class FeedPositions {
    /** The article opened from the left clip slot rather than from a list row. */
    public static final int CLIP_POS_LEFT = -1;
}
