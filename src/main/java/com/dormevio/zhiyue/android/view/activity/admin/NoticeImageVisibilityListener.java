/*
 * Lets the image grid show or hide TougaoActivity's notice_add_img view.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ImageGridAdapter;

class NoticeImageVisibilityListener implements ImageGridAdapter.NoticeVisibilityListener {
    final TougaoActivity activity;

    NoticeImageVisibilityListener(TougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void hideNoticeImage() {
        // GONE also frees the view's space in the layout, unlike INVISIBLE.
        activity.findViewById(R.id.notice_add_img).setVisibility(View.GONE);
    }

    @Override
    public void showNoticeImage() {
        activity.findViewById(R.id.notice_add_img).setVisibility(View.VISIBLE);
    }
}
