package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * Followers ("1") or followed users ("0") of a user.
 */
public class ProfileFollowActivity extends FrameActivity {

    public static void start(Activity activity, String userId, String type) {
        Intent intent = new Intent(activity, ProfileFollowActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText("用户 " + getIntent().getStringExtra("userId")
                + (StringUtils.equals("1", getIntent().getStringExtra("type")) ? " 的粉丝" : " 的关注"));
        setContentView(text);
    }
}
