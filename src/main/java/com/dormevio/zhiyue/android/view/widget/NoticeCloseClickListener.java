/*
 * Close-button listener for the notice banner. It hides lay_show_notice and records in settings
 * that the current user closed the notice, which showNoticeIfNeeded checks so the notice stays
 * hidden afterwards.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.AppSettings;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NoticeCloseClickListener implements View.OnClickListener {
    final NoticeView owner;
    final AppSettings userHelper;
    final ZhiyueModel model;

    NoticeCloseClickListener(NoticeView owner, AppSettings userHelper, ZhiyueModel model) {
        this.owner = owner;
        this.userHelper = userHelper;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        owner.noticeLayout.findViewById(R.id.lay_show_notice).setVisibility(View.GONE);
        // The flag is stored per user id, so a different user still sees the notice.
        userHelper.setNoticeClosed(model.getUserId(), true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
