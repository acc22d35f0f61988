/*
 * Handles a tap on an order's call control by showing a confirmation dialog whose text includes
 * the order's "tel" data value. The dialog's confirm button goes to CallConfirmClickListener,
 * which does the actual dialing, so this click alone places no call.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CallClickListener implements View.OnClickListener {
    final OrderPlacedListActivity.OrderListAdapter.OrderDetailHolder holder;

    /**
     * The order whose data map supplies the phone number; it is fixed when the listener is built,
     * not looked up at click time.
     */
    final OrderOrderMeta meta;

    CallClickListener(OrderPlacedListActivity.OrderListAdapter.OrderDetailHolder holder, OrderOrderMeta meta) {
        this.holder = holder;
        this.meta = meta;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The content string is formatted with the order's tel value, and dialing happens only in
        // the confirm callback.
        CuttDialogs.showSimpleDialog(this.holder.adapter.activity.getActivity(), this.holder.adapter.activity.getLayoutInflater(), this.holder.adapter.activity.getString(R.string.called_action_title), String.format(this.holder.adapter.activity.getString(R.string.called_action_content), new Object[]{this.meta.getData().get("tel")}), this.holder.adapter.activity.getString(R.string.called_action), true, new CallConfirmClickListener(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
