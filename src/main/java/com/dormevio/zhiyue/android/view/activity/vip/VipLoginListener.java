/*
 * Contract with one method that receives the activity in which the login ended.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;

/**
 * Told when a vendor login has finished in the given activity.
 */
public interface VipLoginListener {
    void onLoginSuccess(Activity activity);
}
