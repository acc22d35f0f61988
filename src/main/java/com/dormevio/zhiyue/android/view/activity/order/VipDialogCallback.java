/*
 * Runs when the VIP order dialog reports completion, incrementing the activity's action count and
 * reloading the order list without checking any result.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.view.activity.vip.VipOrderDialog;

class VipDialogCallback implements VipOrderDialog.Callback {
    final VipDialogClickListener outer;

    VipDialogCallback(VipDialogClickListener vipDialogClickListener) {
        this.outer = vipDialogClickListener;
    }

    @Override
    public void onDone() {
        this.outer.holder.activity.actionCount++;
        this.outer.holder.activity.reloadOrders();
    }

}
