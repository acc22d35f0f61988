/*
 * Shows the questions the signed-in user has replied to. It reuses HelpWaitMeReplyActivity's list
 * screen and its QuestionsCallback, which adds each returned question as a row.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * The questions the signed-in user has replied to.
 */
public class HelpMyRepliedActivity extends FrameActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, HelpMyRepliedActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests a single page of LIMIT (20) questions, and nothing here asks for a later page.
        ZhiyueApplication.getInstance().getModelDelegate().helpUserMyReply(this, "", HelpWaitMeReplyActivity.LIMIT,
                new HelpWaitMeReplyActivity.QuestionsCallback(
                        HelpWaitMeReplyActivity.showList(this, R.string.nav_help_my_replied)));
    }
}
