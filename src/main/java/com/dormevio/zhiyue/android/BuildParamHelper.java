/*
 * Static helpers that read two flags from a build param; the caller must pass a non-null param,
 * which AppContext checks before calling.
 */
package com.dormevio.zhiyue.android;

import com.dormevio.zhiyue.android.api.model.meta.BuildParam;

/**
 * Reads the clip-list flags of a build param: whether columns show their items and whether all
 * (grouped) columns are listed.
 */
public class BuildParamHelper {

    public static boolean getShowFlag(BuildParam buildParam) {
        return buildParam.isShowItems();
    }

    public static boolean getGroupFlag(BuildParam buildParam) {
        return buildParam.isAllClips();
    }
}
