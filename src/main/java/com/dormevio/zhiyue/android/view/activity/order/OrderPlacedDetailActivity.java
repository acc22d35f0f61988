/*
 * Reuses the placed-order list screen to show a single order. The start methods store the order id
 * and an int under "mode". onCreate turns off opening the detail from the row before the parent
 * builds the screen. The overridden reloadOrders fetches just this order, so the parent's action
 * buttons, result counting and reload after each action all apply to it.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Detail of one placed order, by id; the mode and type say from which list it was opened. It
 * shows the order as the order list does, state, total, address and products, with the actions
 * its state allows; an action reloads the order, and the list that opened it learns of it.
 */
public class OrderPlacedDetailActivity extends OrderPlacedListActivity {

    public static void start(Activity activity, String orderId) {
        activity.startActivity(buildIntent(activity, orderId, 0));
    }

    public static void startWithMode(Activity activity, String orderId, int mode) {
        activity.startActivity(buildIntent(activity, orderId, mode));
    }

    public static void startForResult(Activity activity, String orderId, int type, int requestCode) {
        activity.startActivityForResult(buildIntent(activity, orderId, type), requestCode);
    }

    static Intent buildIntent(Activity activity, String orderId, int mode) {
        Intent intent = new Intent(activity, OrderPlacedDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("mode", mode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is set before super.onCreate builds the adapter and calls reloadOrders, so no
        // detail listener is ever attached to the summary here.
        opensDetail = false;
        super.onCreate(savedInstanceState);
    }

    /** Loads the order of this screen instead of the list. */
    @Override
    void reloadOrders() {
        // super.onCreate calls this override, and so does every RESULT_OK the parent handles.
        final String orderId = getIntent().getStringExtra("orderId");
        new AsyncTask<Void, Void, OrderOrderMeta>() {
            @Override
            protected OrderOrderMeta doInBackground(Void... params) {
                try {
                    return ((ZhiyueApplication) getApplication()).getModelDelegate().getOrderOrder(orderId);
                } catch (Exception e) {
                    // A failure returns null, which leaves the screen with no rows.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(OrderOrderMeta order) {
                // The one order becomes a single-element immutable list; the adapter only reads
                // it, so that is enough.
                adapter.orders = order == null ? new ArrayList<OrderOrderMeta>() : Collections.singletonList(order);
                adapter.notifyDataSetChanged();
            }
        }.execute();
    }
}
