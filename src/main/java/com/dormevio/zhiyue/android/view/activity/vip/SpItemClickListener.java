/*
 * Starts the service detail screen with the item's name and id.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceDetailInfoActivity;

/**
 * Opens the detail page of a liked SP item.
 */
class SpItemClickListener implements View.OnClickListener {

    final MyCollectedSpFragment.ItemViewHolder holder;
    final int position;
    final SpItem item;

    SpItemClickListener(MyCollectedSpFragment.ItemViewHolder holder, int position, SpItem item) {
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The view's context is cast to Activity, so the row must be inflated with an activity
        // context or the cast throws ClassCastException.
        ServiceDetailInfoActivity.start((Activity) v.getContext(), item.getName(), item.getId());
    }
}
