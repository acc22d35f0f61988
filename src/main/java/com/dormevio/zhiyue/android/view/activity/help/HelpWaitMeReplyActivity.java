package com.dormevio.zhiyue.android.view.activity.help;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * The questions of a help column that wait for the signed-in user's reply.
 */
public class HelpWaitMeReplyActivity extends FrameActivity {
    static final String CLIP_ID = "clipId";

    public static void start(Activity activity, String clipId) {
        activity.startActivity(new Intent(activity, HelpWaitMeReplyActivity.class).putExtra(CLIP_ID, clipId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText(getString(R.string.nav_help_wait_reply, getIntent().getStringExtra(CLIP_ID)));
        setContentView(view);
    }
}
