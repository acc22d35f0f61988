/*
 * Bundles the picker fragment and a last-toast time for CategoryItemClickListener, which reaches
 * them through an ItemViewHolder.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.content.Context;

/**
 * The picker's side of a category cell tap (CategoryItemClickListener): the fragment, and when
 * the "at most 8" notice was last shown.
 */
class ItemAdapter {
    final ExactPushFragment fragment;
    long lastToastTime;

    ItemAdapter(ExactPushFragment fragment) {
        this.fragment = fragment;
    }

    class ItemViewHolder {
        /**
         * Exposes the enclosing adapter as a field, so a holder passed alone still reaches it.
         */
        final ItemAdapter outer = ItemAdapter.this;
        final Context context;

        ItemViewHolder(Context context) {
            this.context = context;
        }
    }
}
