/*
 * Hosts ProfileUserAgreeFragment in a container built in code, passing the userId extra from start
 * and a fixed second argument of "0".
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * The users who agreed with a user's content.
 */
public class ProfileUserAgreeActivity extends FrameActivity {

    public static void start(Activity activity, String userId) {
        Intent intent = new Intent(activity, ProfileUserAgreeActivity.class);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // A generated id gives the container something for the fragment transaction to target.
        container.setId(View.generateViewId());
        setContentView(container);
        // The fragment is added only when nothing was saved, because on recreation the fragment
        // manager brings back the existing fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(container.getId(),
                    ProfileUserAgreeFragment.newInstance(getIntent().getStringExtra("userId"), "0")).commit();
        }
    }
}
