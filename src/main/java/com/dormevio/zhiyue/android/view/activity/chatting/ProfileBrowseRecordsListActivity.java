package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * The users who viewed the signed-in user's profile.
 */
public class ProfileBrowseRecordsListActivity extends FrameActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ProfileBrowseRecordsListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText(R.string.nav_browse_records);
        setContentView(view);
    }
}
