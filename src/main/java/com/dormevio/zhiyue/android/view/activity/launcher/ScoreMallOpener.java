/*
 * Opens the score mall browser through UrlLauncher.buildIntent, so its address, title, layout and
 * cookie extras are written and read with UrlLauncher's keys. Only the header extras are its own.
 */
package com.dormevio.zhiyue.android.view.activity.launcher;

import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.ScoreMallBorwser;

/**
 * Opens the score mall browser; its address, title and layout extras are those of UrlLauncher.
 * The mall shows its header in the default colours unless a header colour is given.
 */
public class ScoreMallOpener {
    static final String SHOW_HEADER = "showHeader";
    static final String HEADER_COLOR = "headerColor";

    public static void open(Context context, String title, String url) {
        // Defaults to the normal layout.
        open(context, title, url, false);
    }

    public static void open(Context context, String title, String url, boolean singleColumn) {
        // Cookies are always accepted for the mall.
        context.startActivity(UrlLauncher.buildIntent(context, ScoreMallBorwser.class, title, url, singleColumn, true));
    }

    public static String getUrl(Intent intent) {
        return UrlLauncher.getUrl(intent);
    }

    public static String getTitle(Intent intent) {
        return UrlLauncher.getTitle(intent);
    }

    public static boolean isSingleColumn(Intent intent) {
        return UrlLauncher.isSingleColumn(intent);
    }

    public static boolean isAcceptCookie(Intent intent) {
        return UrlLauncher.isAcceptCookie(intent);
    }

    public static boolean isShowHeader(Intent intent) {
        // Neither open method writes the header extras, so a mall they start reads true here and 0
        // from getHeaderColor.
        return intent.getBooleanExtra(SHOW_HEADER, true);
    }

    public static int getHeaderColor(Intent intent) {
        return intent.getIntExtra(HEADER_COLOR, 0);
    }
}
