/*
 * Job filter choice handler: the chosen job id becomes filterTagKey, which MpGroupsTask sends with
 * each query, so the reload narrows conversations to that job.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.zhipin.JobBvo;

/**
 * Conversations are filtered by the chosen job: the pop-up closes and the list reloads.
 */
class JobSelectCallback implements ZhipinMessageFragment.JobAdapter.OnJobClickListener {
    final ZhipinMessageFragment fragment;

    JobSelectCallback(ZhipinMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, JobBvo bvo) {
        // String.valueOf turns the numeric id into text; for example, 42 becomes "42".
        fragment.filterTagKey = String.valueOf(bvo.getJobId());
        fragment.setFiltrateVisible(View.GONE);
        fragment.loadConversationListAll();
    }
}
