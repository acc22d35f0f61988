/*
 * Screen that shows the my-coupons string resource in a single text view; start opens it from any
 * activity.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * The signed-in user's coupons.
 */
public class MyCouponActivity extends FrameActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyCouponActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText(R.string.nav_my_coupons);
        setContentView(view);
    }
}
