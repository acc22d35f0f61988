/*
 * Holds the extra keys that carry a push through the splash to the main screen. create builds the
 * notification's intent to the splash, MainLauncher reuses the same keys to pass the values on,
 * and the getters read them back at either end.
 */
package com.dormevio.zhiyue.android.view.activity.launch;

import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.view.activity.SplashActivity;

/**
 * Extras that carry a push (or a draft) from a notification through the splash to the main
 * screen; the keys are those SplashAdActivity.start writes.
 */
public class PushIntents {
    static final String PUSH_VO = "pushv0";
    static final String NOTICE_TYPE = "noticeType";
    static final String DRAFT = "draft";
    static final String NOTIFICATION_ID = "notificationId";

    /** An intent that opens the app through the splash with the push as its target. */
    public static Intent create(Context context, PushVO pushVO, int type, int notificationId) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra(PUSH_VO, pushVO);
        // The type travels as a string, so getNoticeTag returns "3" for type 3 and a reader must
        // parse it back.
        intent.putExtra(NOTICE_TYPE, String.valueOf(type));
        intent.putExtra(NOTIFICATION_ID, notificationId);
        return intent;
    }

    public static PushVO getPushVO(Intent intent) {
        // Null when the intent carries no push.
        return (PushVO) intent.getSerializableExtra(PUSH_VO);
    }

    public static String getNoticeTag(Intent intent) {
        return intent.getStringExtra(NOTICE_TYPE);
    }

    public static int getNotificationId(Intent intent) {
        // Returns 0 when the intent carries no notification id.
        return intent.getIntExtra(NOTIFICATION_ID, 0);
    }

    public static String getDraft(Intent intent) {
        // create never writes a draft, so this is null for an intent it built.
        return intent.getStringExtra(DRAFT);
    }
}
