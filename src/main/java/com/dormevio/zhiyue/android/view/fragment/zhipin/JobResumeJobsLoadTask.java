/*
 * A refresh load with an explicit type, so the fragment's type changes only when the callback sees
 * success.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

/**
 * Loads the first feed page of one job type (-1 all, 0 full-time, 1 part-time).
 */
class JobResumeJobsLoadTask extends JobResumeFeedLoadTask {

    JobResumeJobsLoadTask(ZhipinJobResumeFragment fragment, int index) {
        super(fragment, true, index);
    }
}
