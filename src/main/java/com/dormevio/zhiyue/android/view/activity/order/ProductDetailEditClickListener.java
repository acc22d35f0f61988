/*
 * Opens the product edit screen prefilled from the product fields the dialog holds, then dismisses
 * the dialog.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductDetailEditClickListener implements View.OnClickListener {
    final ProductEditDialog.ViewHolder holder;

    ProductDetailEditClickListener(ProductEditDialog.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The dialog's fields are read before dismiss runs, so the new screen receives them even
        // though the dialog closes right after.
        OrderProductDetailEditActivity.startForResult(this.holder.dialog.activity, null, this.holder.dialog.itemId, this.holder.dialog.productTitle, this.holder.dialog.productPrice, this.holder.dialog.productDesc, this.holder.dialog.productImages, this.holder.dialog.productStock, this.holder.dialog.productExtra, true, 1);
        this.holder.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
