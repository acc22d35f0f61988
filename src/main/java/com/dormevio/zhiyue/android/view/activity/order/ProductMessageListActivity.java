/*
 * Opens a screen for one product's messages by passing the product id as the "productId" extra,
 * then shows a padded label followed by that id.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * Messages left on a product, by product id.
 */
public class ProductMessageListActivity extends FrameActivity {

    public static void start(Activity activity, String productId, boolean track) {
        Intent intent = new Intent(activity, ProductMessageListActivity.class);
        intent.putExtra("productId", productId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        // A missing extra gives null, which string concatenation prints as the word null.
        text.setText("商品留言 " + getIntent().getStringExtra("productId"));
        setContentView(text);
    }
}
