/*
 * Hosts a UserProfileView inside the other_user_info layout. The view's header is added to the
 * body container and its profile data is loaded right away, then loaded again whenever
 * onUserAdDeleted is called. The PairStateCallback methods are left empty.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.os.Bundle;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.commen.PairStateCallback;

/**
 * Profile page of a user: the UserProfileView header for the user id of the launching intent.
 */
public class OtherUserInfoActivity extends FrameActivity implements PairStateCallback {

    UserProfileView profileView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_user_info);
        // The profile view is created before any load so that its header view exists to be added
        // below.
        profileView = new UserProfileView(this, this, null);
        ((ViewGroup) findViewById(R.id.other_user_info_body)).addView(profileView.getHeaderView());
        profileView.loadProfileData();
    }

    /**
     * The user ad was deleted from this page: the profile is loaded again without it.
     */
    public void onUserAdDeleted() {
        profileView.loadProfileData();
    }

    @Override
    public void onStateA() {
    }

    @Override
    public void onStateB() {
    }
}
