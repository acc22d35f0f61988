/*
 * Handles the publish screen's result for the main screen; all it does is show a sending toast.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;

/**
 * What the main screen does when the publishing screen returns.
 */
public class PublishActivity {

    /** A post handed to the upload service (result 1 or RESULT_OK) is being sent. */
    public static void onPublishResult(Activity activity, int resultCode, ClipNavigator navigator) {
        // Both 1 and RESULT_OK (-1) count as handed to the upload service. Cancel (0) and other
        // codes show nothing.
        if (resultCode == 1 || resultCode == Activity.RESULT_OK) {
            ToastUtils.show(activity, R.string.msg_sending);
        }
    }
}
