/*
 * Starts with a placeholder text and calls productReceiveNotice for the intent's productId on a
 * background thread. When the call returns, the text is replaced with a success or a failure
 * label. The outcome is only shown on screen; nothing is sent back to the caller.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * Recommends a product: asks the server to notify the product's followers about it.
 */
public class ProductRecommendActivity extends FrameActivity {

    public static void launch(Activity activity, String productId) {
        Intent intent = new Intent(activity, ProductRecommendActivity.class);
        intent.putExtra("productId", productId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText("推荐中…");
        setContentView(text);
        final String productId = getIntent().getStringExtra("productId");
        new AsyncTask<Void, Void, ActionMessage>() {
            @Override
            protected ActionMessage doInBackground(Void... params) {
                try {
                    // Any exception is swallowed and turned into null, so network errors and
                    // server errors both end in the failure label.
                    return ((ZhiyueApplication) getApplication()).getModelDelegate().getOrderManagers()
                            .getOrderProductManager().productReceiveNotice(productId);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(ActionMessage message) {
                // Success means a non-null reply whose code is 0; every other code counts as
                // failure.
                text.setText(message != null && message.getCode() == 0 ? "已推荐" : "推荐失败");
            }
        }.execute();
    }
}
