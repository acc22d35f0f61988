/*
 * Shows or hides the job helper container from a job resume response. parserResultBean returns
 * JobResumeBean.class, the type that onResponse casts getData to.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.job.JobResumeBean;
import com.dormevio.zhiyue.android.model.meta.job.JobResumeData;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;

class JobResumeCallback extends e {
    final ArticleForumActivity activity;

    JobResumeCallback(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(a_2 result) throws IOException {
        super.onResponse(result);
        LinearLayout ll_jobhelper_container = (LinearLayout) activity.findViewById(R.id.ll_af_jobhelper_container);
        // The container is hidden first, so it stays hidden unless a branch below shows it. That
        // happens when awm() is false, when the bean is null, or when its code is not 0.
        ll_jobhelper_container.setVisibility(View.GONE);
        if(result.awm()) {
            JobResumeBean bean = (JobResumeBean) result.getData();
            if(bean != null && bean.getCode() == 0){
                JobResumeData data = bean.getData();
                if(data != null && data.getResume() != null) {
                    int fromEnroll = data.getResume().getFromEnroll();
                    // A present resume shows the container only when getFromEnroll returns 1,
                    // while a missing data or resume object shows it.
                    if(fromEnroll == 1){
                        ll_jobhelper_container.setVisibility(View.VISIBLE);
                    }else{
                        ll_jobhelper_container.setVisibility(View.GONE);
                    }
                }else{
                    ll_jobhelper_container.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public Class parserResultBean() {
        return JobResumeBean.class;
    }
}
