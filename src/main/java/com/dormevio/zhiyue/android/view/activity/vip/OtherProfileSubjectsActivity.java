/*
 * Screen for the topics a user joined. start puts the id in the userId extra, and onCreate renders
 * it into a single padded TextView that fills the content.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * Topics a user took part in, by user id.
 */
public class OtherProfileSubjectsActivity extends FrameActivity {

    public static void start(Activity activity, String userId) {
        Intent intent = new Intent(activity, OtherProfileSubjectsActivity.class);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        // If the caller sent no userId, the string shows null where the id would be.
        text.setText("用户 " + getIntent().getStringExtra("userId") + " 的话题");
        setContentView(text);
    }
}
