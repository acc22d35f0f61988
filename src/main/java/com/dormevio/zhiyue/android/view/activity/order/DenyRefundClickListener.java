/*
 * On tap, finds the order behind the tapped view through the adapter and opens a confirm dialog
 * whose OK button runs RefundClickListener with that order's id; the cancel action is null.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;

/**
 * Asks the seller to confirm refusing the refund of the tapped order.
 */
class DenyRefundClickListener implements View.OnClickListener {

    final OrderPlacedListActivity.OrderListAdapter holder;

    DenyRefundClickListener(OrderPlacedListActivity.OrderListAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        OrderOrderMeta meta = holder.getOrderMeta(view);
        // If no order is found for the view, no dialog opens.
        if (meta != null) {
            CuttDialogs.showDeleteConfirmDialog(holder.activity.getActivity(), holder.inflater,
                    "确定拒绝退款？", "",
                    holder.activity.getString(R.string.btn_ok), new RefundClickListener(this, meta.getOrderId()), null);
        }
    }
}
