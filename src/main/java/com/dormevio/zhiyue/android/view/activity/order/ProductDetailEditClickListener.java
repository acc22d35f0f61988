package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the product detail editor with the dialog's current product fields, then closes the
 * dialog.
 */
@NBSInstrumented
class ProductDetailEditClickListener implements View.OnClickListener {
    final ProductEditDialog.ViewHolder holder;

    ProductDetailEditClickListener(ProductEditDialog.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The true flag and request code 1 are passed as they stand. The leading null goes in the
        // first data slot.
        OrderProductDetailEditActivity.startForResult(this.holder.this$0.activity, null, this.holder.this$0.itemId, this.holder.this$0.productTitle, this.holder.this$0.productPrice, this.holder.this$0.productDesc, this.holder.this$0.productImages, this.holder.this$0.productStock, this.holder.this$0.productExtra, true, 1);
        // The dialog is dismissed after the editor is launched, so its fields are read before it
        // closes.
        this.holder.this$0.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
