/*
 * Sends main-page events to CameraTracker as one text label with a "main page" prefix.
 */
package com.dormevio.zhiyue.android.utils.Statistics;

import android.content.Context;

import com.dormevio.zhiyue.android.api.constant.ApiConstants;
import com.dormevio.zhiyue.android.utils.tracking.CameraTracker;

/**
 * Records how the main page's loads went, under the screen they came from.
 */
public class StatisticalUtil4MainPage {

    public static void trace(Context context, String event) {
        CameraTracker.track(context, "main page " + event);
    }

    /** result of a load of the given query: "success", "exception" ... */
    public static void recordResult(Context context, String result, ApiConstants.ItemsQuery query) {
        // The label joins the query's string form and the result, e.g. "main page load <query>
        // success".
        CameraTracker.track(context, "main page load " + query + " " + result);
    }
}
