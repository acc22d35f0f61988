/*
 * Hides the notice banner's lay_show_notice view when run; NoticeView posts it ten seconds after
 * showing the notice.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.R;

class NoticeHideRunnable implements Runnable {
    final NoticeView owner;

    NoticeHideRunnable(NoticeView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.noticeLayout.findViewById(R.id.lay_show_notice).setVisibility(View.GONE);
    }
}
