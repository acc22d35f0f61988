/*
 * Handles the reply to the job resume request and opens the next screen from the activity held by
 * JobResumeAction. If awm() is true and the bean's code is 0, a resume status of "1" opens
 * JobHelperActivity and any other status opens the summary editor. A non-zero code shows the
 * server's message.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.model.meta.job.JobResumeBean;
import com.dormevio.zhiyue.android.model.meta.job.JobResumeData;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.ActionTracker;
import com.dormevio.zhiyue.android.view.activity.job.JobHelperActivity;
import com.dormevio.zhiyue.android.view.activity.job.ModifyJobSummary;
import com.okhttplib.a.e;

import java.io.IOException;

class JobResumeResponseHandler extends e {

    final JobResumeAction parent;

    JobResumeResponseHandler(JobResumeAction parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 resp) throws IOException {
        super.onResponse(resp);
        // A reply whose awm() is false, or whose bean is null, is dropped without a toast.
        if (resp.awm()) {
            JobResumeBean data = (JobResumeBean)resp.getData();
            if (null != data) {
                if (data.getCode() == 0) {
                    JobResumeData jobResumeData = data.getData();
                    // A null data or null resume goes to the else branch, the same as a status
                    // other than "1".
                    if (jobResumeData != null && jobResumeData.getResume() != null && StringUtils.equals(jobResumeData.getResume().getStatus(), "1")) {
                        ActionTracker actionTracker = new ActionTracker();
                        // Tracking values differ by branch: "1","1" here, "2","1" for the editor
                        // below, and "2","0" on the anonymous path in JobResumeAction.
                        actionTracker.track(ActionTracker.ActionType.JOB_HELPER_CLICK,
                                ActionTracker.ResultType.JOB_HELPER_PAGE,
                                "",
                                ActionTracker.ResultType.JOB_HELPER_PAGE,
                                "1",
                                "1",
                                "");
                        // resp.awn() is passed unchanged to JobHelperActivity.start.
                        JobHelperActivity.start(parent.activity, resp.awn());
                    } else {
                        ModifyJobSummary.start(parent.activity, ActionTracker.ResultType.JOB_HELPER_PAGE);
                        ActionTracker actionTracker = new ActionTracker();
                        actionTracker.track(ActionTracker.ActionType.JOB_HELPER_CLICK,
                                ActionTracker.ResultType.JOB_HELPER_PAGE,
                                "",
                                ActionTracker.ResultType.JOB_HELPER_PAGE,
                                "2",
                                "1",
                                "");
                    }
                } else {
                    String message = data.getMessage();
                    // An empty message shows nothing, so the user then gets no feedback.
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.show(parent.activity, message);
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
