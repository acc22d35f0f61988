/*
 * Handles the reply to a skill-description update and writes the outcome into the locally cached
 * user. On success it stores the new text and copies the warm-user and help-user values from the
 * reply. It marks the expert record as under audit, then either shows the profile-ad dialog or
 * returns the text to the caller, depending on show.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import com.dormevio.zhiyue.android.api.model.meta.UserInfoExpert;
import com.dormevio.zhiyue.android.event.WarmUserEvent;
import com.dormevio.zhiyue.android.model.meta.user.SkillResBean;
import com.dormevio.zhiyue.android.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;

class SkillUpdateCallback extends com.okhttplib.a.e {
    final WhatICanDoActivity whatICanDoActivity;
    final String skillText;
    final boolean show;

    SkillUpdateCallback(final WhatICanDoActivity activity, final String skillText, final boolean show) {
        this.whatICanDoActivity = activity;
        this.skillText = skillText;
        this.show = show;
    }

    @Override
    public void onResponse(final com.okhttplib.a_2 result) throws IOException {
        super.onResponse(result);
        // Re-enables submit before the result check, so the button unlocks even when the request
        // failed.
        this.whatICanDoActivity.submitButton.setClickable(true);
        if (result.awm()) {
            final SkillResBean skillResBean = (SkillResBean) result.getData();
            // The local text is updated on any successful reply, even when the parsed body or its
            // data is null.
            this.whatICanDoActivity.zhiyueModel.getUser().setSkillDesc(this.skillText);
            if (skillResBean != null && skillResBean.getData() != null) {
                // A blank value leaves the cached flag untouched and posts no event. "1" posts
                // WarmUserEvent(true); "0" or any other non-blank value posts false.
                if (StringUtils.isNotBlank(skillResBean.getData().getIsWarmUser())) {
                    this.whatICanDoActivity.zhiyueModel.getUser().setIsWarmUser(skillResBean.getData().getIsWarmUser());
                    EventBus.getDefault().post(new WarmUserEvent(StringUtils.equals("1", skillResBean.getData().getIsWarmUser())));
                }
                // Copied whenever data is present, whatever its value.
                this.whatICanDoActivity.zhiyueModel.getUser().setHelpUser(skillResBean.getData().getHelpUser());
            }
            UserInfoExpert expert = this.whatICanDoActivity.zhiyueModel.getUser().getExpert();
            // A missing expert record becomes a new one with only audit set to 1. An existing one
            // is set to audit 1 and has its like flag and like count reset to 0.
            if (expert == null) {
                expert = new UserInfoExpert();
                expert.setAudit(1);
            } else {
                expert.setAudit(1);
                expert.setLike(0);
                expert.setLikeCount(0);
            }
            // Needed for the newly created record; for an existing one it stores the same object
            // again.
            this.whatICanDoActivity.zhiyueModel.getUser().setExpert(expert);
            // show picks the next step: true opens the create-profile-ad dialog for the text,
            // false returns the text through returnJobResult.
            if (this.show) {
                this.whatICanDoActivity.showCreateProfileAdDialog(this.skillText);
            } else {
                this.whatICanDoActivity.returnJobResult(this.skillText);
            }
        }
    }

    @Override
    public Class parserResultBean() {
        return SkillResBean.class;
    }
}
