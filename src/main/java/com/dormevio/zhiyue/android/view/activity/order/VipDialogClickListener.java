/*
 * Opens a VIP order dialog for the order behind a clicked view after hiding the keyboard, with
 * VipDialogCallback reloading the orders once the dialog reports it is done.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.IntentUtils;
import com.dormevio.zhiyue.android.view.activity.vip.VipOrderDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VipDialogClickListener implements View.OnClickListener {
    final OrderPlacedListActivity.OrderListAdapter holder;

    VipDialogClickListener(OrderPlacedListActivity.OrderListAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        OrderOrderMeta meta = this.holder.getOrderMeta(view);
        if (meta != null) {
            meta.getOrderId();
            IntentUtils.hideSoftInput(view);
            // The dialog receives the whole order meta, not just its id, and is created and shown
            // in one step.
            new VipOrderDialog(this.holder.activity.getActivity(), meta, new VipDialogCallback(this)).show();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
