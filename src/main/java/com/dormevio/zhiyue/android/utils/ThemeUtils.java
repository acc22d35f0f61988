/*
 * Finds a theme-specific variant of a drawable by name, based on the app's current state code.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.content.res.Resources;

import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * Picks drawables for the app's colour theme.
 */
public class ThemeUtils {

    /**
     * The theme's own version of a drawable, named with the theme's suffix (e.g. "ico_arrowleft_blue"
     * for cuttThemeStyle_Blue), or the drawable itself when the theme has none.
     */
    public static int resolveDrawable(Context context, int resId) {
        try {
            // getAppStateCode() is used as a resource id, and the entry name of that resource is
            // the theme name.
            String theme = context.getResources().getResourceEntryName(
                    ZhiyueApplication.getInstance().getAppStateCode());
            // The suffix is the text after the last '_', in lowercase; a name without '_' is used
            // whole, because lastIndexOf gives -1.
            String suffix = theme.substring(theme.lastIndexOf('_') + 1).toLowerCase();
            String name = context.getResources().getResourceEntryName(resId) + "_" + suffix;
            int themed = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            // getIdentifier gives 0 when no drawable has that name, and then the original id is
            // kept.
            return themed != 0 ? themed : resId;
        } catch (Resources.NotFoundException e) {
            // An id that names no resource also falls back to the original drawable.
            return resId;
        }
    }
}
