/*
 * Loads the user's job resume for the job helper screen. On code 0 with data, it stores the bean
 * on the activity and binds it. Other codes toast the server message if there is one.
 */
package com.dormevio.zhiyue.android.view.activity.job;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.model.meta.job.JobResumeBean;
import com.dormevio.zhiyue.android.utils.ToastUtils;

import java.io.IOException;

class JobResumeLoadCallback extends com.okhttplib.a.e {

    final JobHelperActivity activity;

    JobResumeLoadCallback(JobHelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 integer) throws IOException {
        super.onResponse(integer);
        if (integer.awm()) {
            JobResumeBean bean = (JobResumeBean) integer.getData();
            // A null bean, or a response where awm() is false, leaves the activity unchanged.
            if (bean != null) {
                if (bean.getCode() == 0) {
                    // Code 0 with null data is dropped silently, and any earlier resumeBean stays
                    // in place.
                    if (bean.getData() != null) {
                        // The bean is stored first so it is in place when bindResume runs.
                        activity.resumeBean = bean;

                        activity.bindResume();
                    }
                } else {
                    String msg = bean.getMessage();
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.show(activity, msg);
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
