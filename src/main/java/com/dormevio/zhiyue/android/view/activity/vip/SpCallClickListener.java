/*
 * Starts ACTION_DIAL with the item's tel: number, which opens the dialer with the number filled in
 * rather than placing the call.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpItem;

/**
 * Dials the telephone number of a liked SP item.
 */
class SpCallClickListener implements View.OnClickListener {

    final MyCollectedSpFragment.ItemViewHolder holder;
    final SpItem item;

    SpCallClickListener(MyCollectedSpFragment.ItemViewHolder holder, SpItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The context comes from the clicked view, so the listener needs no stored activity.
        v.getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getTel())));
    }
}
