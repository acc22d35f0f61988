/*
 * Pass-through activity: onInit hands off to TougaoLauncher with a fresh TougaoDraft whose first
 * field is the current time in milliseconds, then finishes whether or not the launch threw, so the
 * activity itself never stays on screen.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoLauncher;

/**
 * Entry for publishing: opens the post editor with a new empty draft and closes itself.
 */
public class SelectPublishActivity extends ZhiyueActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SelectPublishActivity.class));
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // A failure is only printed as a stack trace, and the user sees no message.
        try {
            TougaoLauncher.launch(this, new TougaoDraft(System.currentTimeMillis(), "", 0, "", "20000", null), "", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }
}
