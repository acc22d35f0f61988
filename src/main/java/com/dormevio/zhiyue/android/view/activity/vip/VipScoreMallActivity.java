/*
 * Shows one padded text line with the signed-in user's score, built in code rather than from a
 * layout.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * The signed-in user's score.
 */
public class VipScoreMallActivity extends FrameActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, VipScoreMallActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView scoreView = new TextView(this);
        scoreView.setPadding(32, 32, 32, 32);
        User user = ((ZhiyueApplication) getApplication()).getModelDelegate().getUser();
        // Falls back to "0" when there is no user or no score object, so a signed-out user sees
        // "我的积分：0" instead of a crash.
        String score = user != null && user.getScore() != null ? user.getScore().getScore() : "0";
        scoreView.setText("我的积分：" + score);
        setContentView(scoreView);
    }
}
