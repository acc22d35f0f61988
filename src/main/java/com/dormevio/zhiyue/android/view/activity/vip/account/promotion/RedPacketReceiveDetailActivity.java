/*
 * Shows a single padded line with the red packet id taken from the intent.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * Detail page of one red packet, by id.
 */
public class RedPacketReceiveDetailActivity extends FrameActivity {

    public static void start(Activity activity, long redPacketId) {
        Intent intent = new Intent(activity, RedPacketReceiveDetailActivity.class);
        intent.putExtra("redPacketId", redPacketId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        // The id is read as a long extra, so a missing extra shows 0.
        text.setText("红包 " + getIntent().getLongExtra("redPacketId", 0));
        setContentView(text);
    }
}
