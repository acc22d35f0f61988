/*
 * Builds the intents that start an in-app browser and reads their extras back. Every openUrl
 * overload funnels into the seven-argument one, which adds the source id and the title-bar flag on
 * top of buildIntent's address, title, layout and cookie extras. ScoreMallOpener reuses
 * buildIntent for its own browser.
 */
package com.dormevio.zhiyue.android.view.activity.launcher;

import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.InternalBrowser;

/**
 * Opens an address in the in-app browser and reads back the extras it was opened with. A page
 * opened by a plain "url" extra shows its title bar, uses the normal layout and accepts cookies.
 */
public class UrlLauncher {
    static final String URL = "url";
    static final String TITLE = "title";
    static final String SOURCE_ID = "sourceId";
    static final String SHOW_TITLE = "showTitle";
    static final String SINGLE_COLUMN = "singleColumn";
    static final String ACCEPT_COOKIE = "acceptCookie";

    public static void openUrl(Context context, String url, String title) {
        // The address comes before the title in this overload but after it in the seven-argument
        // one, so the call swaps them.
        openUrl(context, title, url, false, true, null, true);
    }

    public static void openUrl(Context context, String url, boolean singleColumn, boolean acceptCookie) {
        // No title: getTitle returns null for such a page.
        openUrl(context, null, url, singleColumn, acceptCookie, null, true);
    }

    public static void openUrl(Context context, String title, String url, boolean singleColumn, boolean acceptCookie,
            String sourceId, boolean showTitle) {
        context.startActivity(buildIntent(context, InternalBrowser.class, title, url, singleColumn, acceptCookie)
                .putExtra(SOURCE_ID, sourceId).putExtra(SHOW_TITLE, showTitle));
    }

    /**
     * Package-private so ScoreMallOpener can target another browser class with the same keys.
     */
    static Intent buildIntent(Context context, Class<?> browser, String title, String url, boolean singleColumn,
            boolean acceptCookie) {
        return new Intent(context, browser).putExtra(URL, url).putExtra(TITLE, title)
                .putExtra(SINGLE_COLUMN, singleColumn).putExtra(ACCEPT_COOKIE, acceptCookie);
    }

    public static String getUrl(Intent intent) {
        return intent.getStringExtra(URL);
    }

    public static String getTitle(Intent intent) {
        return intent.getStringExtra(TITLE);
    }

    public static String getSourceId(Intent intent) {
        return intent.getStringExtra(SOURCE_ID);
    }

    /**
     * The getter defaults match what the short openUrl overloads write: title shown, normal
     * layout, cookies accepted.
     */
    public static boolean isShowTitle(Intent intent) {
        return intent.getBooleanExtra(SHOW_TITLE, true);
    }

    public static boolean isSingleColumn(Intent intent) {
        return intent.getBooleanExtra(SINGLE_COLUMN, false);
    }

    public static boolean isAcceptCookie(Intent intent) {
        return intent.getBooleanExtra(ACCEPT_COOKIE, true);
    }
}
