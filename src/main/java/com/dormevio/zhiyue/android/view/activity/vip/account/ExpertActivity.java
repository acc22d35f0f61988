package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;

/**
 * Expert (talent) page: shows the app's talent rules in the browser.
 */
public class ExpertActivity extends FrameActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ExpertActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SimpleBorwser.start(this, "达人", ZhiyueApplication.getInstance().getModelDelegate().getTalentRuleUrl());
        finish();
    }
}
