/*
 * Wraps MyFollowFragment in a bare container. start passes userId and a type string, and onCreate
 * forwards both unchanged to the fragment's factory.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.chatting.MyFollowFragment;

/**
 * Followers ("1") or followed users ("0") of a user, listed by MyFollowFragment.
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
        FrameLayout container = new FrameLayout(this);
        // The id is generated at run time because the container is built in code, not inflated
        // from a layout.
        container.setId(View.generateViewId());
        setContentView(container);
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing one, so adding it again would duplicate it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(container.getId(), MyFollowFragment.newInstance(
                    getIntent().getStringExtra("userId"), getIntent().getStringExtra("type"))).commit();
        }
    }
}
