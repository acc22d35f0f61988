/*
 * Handles the confirm-order request sent by ShopConfirmClickListener, whose result is an
 * OrderOrderMeta rather than an ActionMessage. On begin it shows the header spinner; on result it
 * hides it, re-enables the clicked view, dismisses any progress dialog, then either reports
 * failure or counts the action, reloads the orders and toasts the confirmation.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.view.task.OrderTask;

class ShopConfirmCallback implements OrderTask.OrderMetaCallback {
    final ShopConfirmClickListener outer;

    final View view;

    ShopConfirmCallback(ShopConfirmClickListener shopConfirmClickListener, View view) {
        this.outer = shopConfirmClickListener;
        this.view = view;
    }

    @Override
    public void onBegin() {
        this.outer.holder.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void onResult(Exception e, OrderOrderMeta meta) {
        this.outer.holder.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        this.view.setEnabled(true);
        if (this.outer.holder.progressDialog != null) {
            this.outer.holder.progressDialog.dismiss();
        }
        // The returned meta carries its own code and message; only no exception, a non-null meta
        // and code 0 count as success.
        if (e != null || meta == null || meta.getCode() != 0) {
            this.outer.holder.activity.showText(new StringBuilder(String.valueOf(this.outer.holder.activity.getString(R.string.action_fail))).append(e != null ? e.getMessage() : "").append(meta != null ? meta.getMessage() : "").toString());
        } else {
            this.outer.holder.activity.actionCount++;
            this.outer.holder.activity.reloadOrders();
            this.outer.holder.activity.showShortToastRes(R.string.order_confirmed_shop_text);
        }
    }
}
