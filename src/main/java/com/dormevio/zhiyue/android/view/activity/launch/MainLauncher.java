/*
 * Starts the app's main activity from a splash activity and forwards the push, notice tag, draft
 * and uri as extras; the application decides the main activity's class.
 */
package com.dormevio.zhiyue.android.view.activity.launch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;

/**
 * Opens the app's main screen from the splash, handing on the push, notice type, draft and the
 * deep-link uri the splash was started with.
 */
public class MainLauncher {

    public static void launch(Activity activity, ZhiyueApplication app, PushVO pushVO, String noticeTag,
                              String draft, Uri data) {
        Intent intent = new Intent(activity, app.getMainActivityClass());
        intent.putExtra(PushIntents.PUSH_VO, pushVO);
        intent.putExtra(PushIntents.NOTICE_TYPE, noticeTag);
        intent.putExtra(PushIntents.DRAFT, draft);
        // The uri goes under a literal key that PushIntents has no reader for, so the main screen
        // must read it by this same string.
        intent.putExtra("SPLASH_INTENT_DATA", data);
        activity.startActivity(intent);
    }
}
