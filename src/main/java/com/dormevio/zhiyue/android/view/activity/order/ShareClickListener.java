/*
 * Starts sharing an order by loading the first image of its first product at 100 by 100 into a
 * throwaway ImageView. ShareBitmapCallback then opens the share dialog, so the dialog waits on
 * that load.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShareClickListener implements View.OnClickListener {
    final OrderPlacedListActivity.OrderListAdapter.OrderDetailHolder holder;

    final OrderOrderMeta meta;

    ShareClickListener(OrderPlacedListActivity.OrderListAdapter.OrderDetailHolder holder, OrderOrderMeta meta) {
        this.holder = holder;
        this.meta = meta;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A null or empty product list gives an empty image path; otherwise the first entry of the
        // first product's image array is used.
        String imgs = (this.meta.getProducts() == null || this.meta.getProducts().size() <= 0) ? "" : ((OrderProductCountMeta) this.meta.getProducts().get(0)).getImages()[0];
        ((ZhiyueApplication) this.holder.adapter.activity.getApplication()).getBitmapLoader().loadImage(imgs, 100, 100, new ImageView(this.holder.adapter.activity.getActivity()), new ShareBitmapCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
