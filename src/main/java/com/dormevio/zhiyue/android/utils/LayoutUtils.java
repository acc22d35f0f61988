package com.dormevio.zhiyue.android.utils;

import android.view.ViewGroup;

/**
 * Shared layout parameters.
 */
public class LayoutUtils {

    /** Fills the parent in both directions. */
    public static final ViewGroup.LayoutParams FILL_PARAMS = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
}
