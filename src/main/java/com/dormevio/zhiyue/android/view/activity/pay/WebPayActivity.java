/*
 * Starts for a result with the order id and the amount as extras, and shows them through the
 * nav_web_pay string, order id first and amount second.
 */
package com.dormevio.zhiyue.android.view.activity.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * Payment of an order from a web page. No payment is made here, so the page returns no callback
 * address: the order stays unpaid.
 */
public class WebPayActivity extends FrameActivity {
    /**
     * Extra keys shared by start and onCreate; changing one side alone loses the value.
     */
    static final String ORDER_ID = "orderId";
    static final String AMOUNT = "amount";

    public static void start(Activity activity, String orderId, String amount, int requestCode) {
        activity.startActivityForResult(new Intent(activity, WebPayActivity.class).putExtra(ORDER_ID, orderId)
                .putExtra(AMOUNT, amount), requestCode);
    }

    /**
     * No setResult call is made, so the caller receives RESULT_CANCELED when this screen closes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText(getString(R.string.nav_web_pay, getIntent().getStringExtra(ORDER_ID),
                getIntent().getStringExtra(AMOUNT)));
        setContentView(view);
    }
}
