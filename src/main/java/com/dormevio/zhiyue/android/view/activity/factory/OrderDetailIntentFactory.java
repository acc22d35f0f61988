/*
 * Builds the intent for OrderPlacedDetailActivity.
 */
package com.dormevio.zhiyue.android.view.activity.factory;

import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.order.OrderPlacedDetailActivity;

/**
 * The intent that opens an order's detail page. The page reads only the order id, so the extra
 * string the callers pass along is not put in.
 */
public class OrderDetailIntentFactory {

    public static Intent create(Context context, String extra, String orderId) {
        // The id goes under the "orderId" key, which is the key the detail page must read.
        return new Intent(context, OrderPlacedDetailActivity.class).putExtra("orderId", orderId);
    }
}
