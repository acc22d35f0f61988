/*
 * Handles a tap on the expert entry. The profile owner goes to WhatICanDoActivity with the stored
 * keywords. Anyone else first has the expert clip tracked, if the app's clip list contains one,
 * and is then taken to ExpertActivity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.activity.vip.account.ExpertActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.WhatICanDoActivity;
import com.dormevio.zhiyue.android.view.task.ActionTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ExpertClickListener implements View.OnClickListener {

    final UserProfileView profile;
    final String keyword;

    ExpertClickListener(final UserProfileView userProfileView,
                        final String expertKeywords) {
        profile = userProfileView;
        keyword = expertKeywords;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // isMe chooses the owner's path; 4, the keyword and true are passed through unchanged.
        if (profile.isMe) {
            WhatICanDoActivity.startFromProfile(profile.activity,
                    4, keyword, true);
        } else {
            // Both null checks guard only the tracking call; ExpertActivity is started even when
            // there is no clip list or expert clip.
            ClipMetaList metaList = ZhiyueApplication.getInstance().getModelDelegate().getAppClips();
            if (metaList!=null) {
                ClipMeta clipMeta = metaList.getExpertClipMeta();
                if (clipMeta!=null) {
                    // The event carries only the clip id, with empty strings in the remaining text
                    // slots.
                    new ActionTracker().track(ActionTracker.ActionType.EXPERT, "", clipMeta.getId(), ActionTracker.ReportAction.CLIP, ActionTracker.ClickType.CLIP, "", "");
                }
            }
            ExpertActivity.start(profile.activity);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
