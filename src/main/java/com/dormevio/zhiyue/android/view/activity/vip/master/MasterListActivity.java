/*
 * Opens the talent page for a user and shows one padded line built from the userName extra.
 */
package com.dormevio.zhiyue.android.view.activity.vip.master;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * Talent page of a user, opened from the talent badge of a profile.
 */
public class MasterListActivity extends FrameActivity {

    /**
     * Carries the user id, name, gender and portrait as string extras under these keys; onCreate
     * reads them by the same keys.
     */
    public static void start(Activity activity, String userId, String userName, String gender, String portrait) {
        Intent intent = new Intent(activity, MasterListActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("userName", userName);
        intent.putExtra("gender", gender);
        intent.putExtra("portrait", portrait);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        // The name is read from the intent extra and shown before the fixed suffix.
        text.setText(getIntent().getStringExtra("userName") + " 的达人认证");
        setContentView(text);
    }
}
