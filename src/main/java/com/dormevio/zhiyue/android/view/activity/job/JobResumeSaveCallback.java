/*
 * Handles the response to saving a resume from the summary screen. On code 0 it fills the screen
 * from the returned bean and, for the job summary entry only, sends a tracking event. Other codes
 * show the server message.
 */
package com.dormevio.zhiyue.android.view.activity.job;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.model.meta.job.JobResumeBean;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.ActionTracker;

import java.io.IOException;

class JobResumeSaveCallback extends com.okhttplib.a.e {

    final ModifyJobSummary summary;

    JobResumeSaveCallback(ModifyJobSummary summary) {
        this.summary = summary;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 integer) throws IOException {
        super.onResponse(integer);
        if (integer.awm()) {
            JobResumeBean bean = (JobResumeBean) integer.getData();
            if (bean != null) {
                if (bean.getCode() == 0) {
                    summary.fillResume(bean);
                    // The event is sent only for the JOB_SUMMARY entry, not for other entries such
                    // as the job helper.
                    if (StringUtils.equals(ActionTracker.ResultType.JOB_SUMMARY, summary.subEntry)) {
                        // The fifth argument is "2" for an edited existing resume and "1" for a
                        // new one. The sixth is "0" for an anonymous user and "1" otherwise.
                        new ActionTracker().track(ActionTracker.ActionType.JOB, summary.subEntry, "", summary.subEntry, !summary.isNewResume ? "2" : "1", summary.zhiyueModel.isUserAnonymous() ? "0" : "1", "");
                    }
                } else {
                    String msg = bean.getMessage();
                    if (!TextUtils.isEmpty(msg)) {
                        summary.showMessage(msg);
                    }
                }
            }
        }
    }

    @Override
    public Class parserResultBean() {
        return JobResumeBean.class;
    }
}
