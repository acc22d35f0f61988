/*
 * Takes the application's home feed info, switches it to nav mode, and copies the push object and
 * notice tag from the launching intent into it.
 */
package com.dormevio.zhiyue.android.view.activity.helper;

import android.app.Activity;
import android.os.Bundle;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.launch.PushIntents;
import com.dormevio.zhiyue.android.view.activity.main.FeedInfo;

/**
 * The main screen's feed: the app's home feed, in the fixed-navigation mode, carrying the push
 * and notice type the screen was opened with.
 */
public class FeedInfoBuilder {

    public static FeedInfo build(Activity activity, Bundle savedInstanceState, ZhiyueApplication app) {
        // The chain keeps the FeedInfo returned by setNavMode, and that is the object filled and
        // returned below.
        FeedInfo info = app.getHomeFeedInfo().setNavMode(true);
        info.setPushVo(PushIntents.getPushVO(activity.getIntent()));
        info.setNoticeType(PushIntents.getNoticeTag(activity.getIntent()));
        return info;
    }
}
