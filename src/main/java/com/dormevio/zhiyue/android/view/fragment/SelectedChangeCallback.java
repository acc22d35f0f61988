/*
 * Redraws the fragment's right grid after the chosen list changes, so the cells marked as chosen
 * stay current.
 */
package com.dormevio.zhiyue.android.view.fragment;

import com.dormevio.zhiyue.android.view.adapter.CategoryAdapter;

/**
 * A category was removed from or added to the chosen list: the grid redraws which are chosen.
 */
class SelectedChangeCallback implements CategoryAdapter.Callback {
    final ExactPushFragment fragment;

    SelectedChangeCallback(ExactPushFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataChanged() {
        fragment.rightAdapter.notifyDataSetChanged();
    }
}
