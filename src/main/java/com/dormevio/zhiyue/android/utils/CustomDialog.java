/*
 * A Dialog whose dismiss is ignored unless the dialog is showing and its activity is non-null, not
 * finishing and the current one per HomeActivityHolder.
 */
package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.app.Dialog;

import com.dormevio.zhiyue.android.view.HomeActivityHolder;

public class CustomDialog extends Dialog {

    Activity activity;
    public CustomDialog(Activity context, int theme) {
        super(context, theme);
        activity = context;
    }

    @Override
    public void dismiss() {
        if (activity != null && !activity.isFinishing() && isShowing() && HomeActivityHolder.getInstance().getCurrentActivity() == activity) {
            super.dismiss();
        }
    }
}
