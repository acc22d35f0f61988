/*
 * Shows a pushed coupon as a VipDialog message with its name and validity range.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * Announces a coupon pushed to the user: its name and validity period.
 */
public class CouponDialog extends VipDialog {

    public CouponDialog(Activity activity, ZhiyueApplication application) {
        super(activity);
    }

    public void show(String title, String couponName, String image, String from, String to) {
        // The message body is the name over the range. For example, couponName "A", from "x" and
        // to "y" give "A", a line break, then "x - y".
        showMessage(title, couponName + "\n" + from + " - " + to);
    }
}
