package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * Detail of one placed order, by id; the mode and type say from which list it was opened.
 */
public class OrderPlacedDetailActivity extends FrameActivity {

    TextView detailView;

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
        super.onCreate(savedInstanceState);
        detailView = new TextView(this);
        detailView.setPadding(32, 32, 32, 32);
        final String orderId = getIntent().getStringExtra("orderId");
        detailView.setText("订单 " + orderId);
        setContentView(detailView);
        new AsyncTask<Void, Void, OrderOrderMeta>() {
            @Override
            protected OrderOrderMeta doInBackground(Void... params) {
                try {
                    return ((ZhiyueApplication) getApplication()).getModelDelegate().getOrderOrder(orderId);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(OrderOrderMeta order) {
                if (order != null && order.getProducts() != null) {
                    detailView.setText("订单 " + orderId + "\n商品 " + order.getProducts().size() + " 件");
                }
            }
        }.execute();
    }
}
