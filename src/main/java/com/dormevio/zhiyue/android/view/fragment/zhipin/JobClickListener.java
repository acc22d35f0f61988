/*
 * Row click handler of the job filter list: it records the job as the adapter's selection and
 * redraws every row so the highlight moves, then reports the click.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.zhipin.JobBvo;

/**
 * A tapped job becomes the highlighted one and is reported to the adapter's listener.
 */
class JobClickListener implements View.OnClickListener {
    final ZhipinMessageFragment.JobAdapter adapter;
    final JobBvo job;

    JobClickListener(ZhipinMessageFragment.JobAdapter adapter, JobBvo job) {
        this.adapter = adapter;
        this.job = job;
    }

    @Override
    public void onClick(View v) {
        adapter.lastSelectedJobId = job.getJobId();
        adapter.notifyDataSetChanged();
        // The listener is optional; without one, the tap only moves the highlight.
        if (adapter.listener != null) {
            adapter.listener.onItemClick(v, job);
        }
    }
}
