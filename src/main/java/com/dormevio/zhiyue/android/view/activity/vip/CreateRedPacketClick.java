package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.main.sub.GrabActivity;

/**
 * Empty "grabs I posted" list: goes to the grab page to put up a new one.
 */
class CreateRedPacketClick implements View.OnClickListener {

    final MyGrabFragment fragment;

    CreateRedPacketClick(MyGrabFragment owner) {
        fragment = owner;
    }

    @Override
    public void onClick(View v) {
        // Passes null for both middle arguments and true as the flag. GrabClick uses false here.
        GrabActivity.start(fragment.getActivity(), null, null, true);
    }
}
