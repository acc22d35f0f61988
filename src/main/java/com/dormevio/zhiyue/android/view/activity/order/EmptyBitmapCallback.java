/*
 * Image load callback tied to a group order holder; onLoaded ignores both the task and its result,
 * so loading through it starts no follow-up work.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;

class EmptyBitmapCallback extends BitmapLoader.LoadTask.ImageLoadCallback {
    final OrderPlacedListActivity.OrderListAdapter.GroupOrderHolder holder;

    EmptyBitmapCallback(OrderPlacedListActivity.OrderListAdapter.GroupOrderHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onLoaded(BitmapLoader.LoadTask loadTask, Bitmap bitmap) {
        // the loaded bitmap is not used here
    }
}
