/*
 * Not an activity itself. start forwards the current app id to the city and district screen,
 * passing 0 as its third argument.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.content.Context;

/**
 * The app (city) choice as the start screens call it: the city and district list.
 */
public class SelectAppListActivity {

    public static void start(Context context, String currentAppId) {
        SelectCityDistrictActivity.start(context, currentAppId, 0);
    }
}
