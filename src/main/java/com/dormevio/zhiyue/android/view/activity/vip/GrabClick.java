/*
 * Opens the grab page to take part, from the empty "my grabs" list.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.main.sub.GrabActivity;

/**
 * Empty "my grabs" list: goes to the grab page to take part.
 */
class GrabClick implements View.OnClickListener {

    final MyGrabFragment fragment;

    GrabClick(MyGrabFragment owner) {
        fragment = owner;
    }

    @Override
    public void onClick(View v) {
        // The same call as CreateRedPacketClick, except that the last flag is false.
        GrabActivity.start(fragment.getActivity(), null, null, false);
    }
}
