/*
 * Callback for a job type switch: the fragment adopts the new type only after a successful load,
 * and the parent then handles the page as a refresh under the current sort.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;

/**
 * The loaded job type becomes the fragment's filter and its page replaces the list.
 */
class JobResumeJobsLoadCallback extends JobResumeFeedLoadCallback {
    final int index;

    JobResumeJobsLoadCallback(ZhipinJobResumeFragment fragment, int index) {
        super(fragment, fragment.sort, true);
        this.index = index;
    }

    @Override
    public void handle(Exception e, MixFeedBvo result, int count) {
        if (e == null && result != null) {
            fragment.type = index;
        }
        super.handle(e, result, count);
    }
}
