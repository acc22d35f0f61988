/*
 * Back button handler for the zhipin screen: it finishes the host activity, so the whole screen
 * closes, not just the fragment.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Back closes the zhipin screen.
 */
class BackClickListener implements View.OnClickListener {
    final Fragment fragment;

    BackClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
