/*
 * Only adds a starter that builds the parent's intent, prefilled from the user, for this class and
 * starts it for a result; the form and saving come from VipEditUserInfoActivity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;

import com.dormevio.zhiyue.android.model.meta.user.User;

/**
 * After a code login without a nickname: the same nickname and gender form as
 * VipEditUserInfoActivity.
 */
public class VipCodeLoginRegestUserInfoActivity extends VipEditUserInfoActivity {

    public static void start(Activity activity, User user, int requestCode) {
        activity.startActivityForResult(buildIntent(activity, VipCodeLoginRegestUserInfoActivity.class, user),
                requestCode);
    }
}
