/*
 * Lists the orders of a group buy as plain text rows. startForResult stores the order id, status
 * and tag name. onCreate titles the screen with the tag name, fetches orders for the status off
 * the main thread, and adds one "订单 <id>" row per order.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMetas;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * Orders of a group buy, of the status given, first page.
 */
public class OrderGroupProductOrderListActivity extends FrameActivity {

    public static void startForResult(Activity activity, String orderId, String status, String tagName,
                                      int groupStatus, int action, int requestCode) {
        Intent intent = new Intent(activity, OrderGroupProductOrderListActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("status", status);
        intent.putExtra("tagName", tagName);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("tagName"));
        ListView listView = new ListView(this);
        // A plain string adapter, so each row shows only the label built in onPostExecute.
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        setContentView(listView);
        final String status = getIntent().getStringExtra("status");
        new AsyncTask<Void, Void, OrderOrderMetas>() {
            @Override
            protected OrderOrderMetas doInBackground(Void... params) {
                try {
                    // Only the status extra narrows the query; the first argument is always null
                    // here.
                    return ((ZhiyueApplication) getApplication()).getModelDelegate().getOrderManagers()
                            .getOrderPlacedListManager().orderGroupOrders(null, status);
                } catch (Exception e) {
                    // A failure returns null and, like an empty result, leaves the list blank with
                    // no message.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(OrderOrderMetas orders) {
                // Both the wrapper and its item list are checked, since either may be null. Rows
                // are appended to whatever the adapter already holds.
                if (orders != null && orders.getItems() != null) {
                    for (OrderOrderMeta order : orders.getItems()) {
                        adapter.add("订单 " + order.getOrderId());
                    }
                }
            }
        }.execute();
    }
}
