/*
 * Finds the picker fragment by id in the host activity, then hands the tap to a new
 * CategoryItemClickListener built around the tapped item.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;

/**
 * A tapped category cell is added to the chosen list of the picker fragment of the host screen.
 */
class SubJobClickListener implements View.OnClickListener {
    final ExactPushFragment.ProviderAdapter.SubJobAdapter adapter;
    final CategoryItemBean item;

    SubJobClickListener(ExactPushFragment.ProviderAdapter.SubJobAdapter adapter, CategoryItemBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context must be a FragmentActivity for the cast to succeed. If no fragment
        // has that id, null is passed on.
        ExactPushFragment fragment = (ExactPushFragment) ((FragmentActivity) adapter.context)
                .getSupportFragmentManager().findFragmentById(R.id.fragment_exact_push);
        // A new ItemAdapter is built on every tap, so lastToastTime starts at zero each time.
        new CategoryItemClickListener(new ItemAdapter(fragment).new ItemViewHolder(adapter.context), item).onClick(v);
    }
}
