/*
 * Screen that shows a single text view: a string resource formatted with the coupon id from the
 * starting intent.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * The users who took a coupon, for the coupon id it was opened with.
 */
public class CouponCustomerListActivity extends FrameActivity {
    /**
     * This extra key is used both by start to write the id and by onCreate to read it.
     */
    static final String COUPON_ID = "couponId";

    public static void start(Activity activity, String couponId) {
        activity.startActivity(new Intent(activity, CouponCustomerListActivity.class).putExtra(COUPON_ID, couponId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        // If the activity is started without the extra, the id is null and is formatted as such.
        view.setText(getString(R.string.nav_coupon_customers, getIntent().getStringExtra(COUPON_ID)));
        setContentView(view);
    }
}
