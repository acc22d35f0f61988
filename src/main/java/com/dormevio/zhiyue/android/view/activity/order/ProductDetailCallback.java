/*
 * Receives the result of an AsyncQueryTask for the detail activity. On every outcome it first
 * clears the activity's refreshing flag. It then either shows an error, or stores the product and
 * its shop in the activity's fields and reveals the detail and buy views before refreshPanel runs,
 * so that the panel can read them.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * A loaded product fills the detail page: the product, its shop, the panel and the buy button.
 */
class ProductDetailCallback implements AsyncQueryTask.AsyncQueryCallback {

    final OrderProductDetailInfoActivity activity;

    ProductDetailCallback(OrderProductDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception exception, Object result, int count) {
        // Cleared before any check, so the flag drops on failure as well as on success.
        activity.refreshing = false;
        OrderProductMeta product = (OrderProductMeta) result;
        // A product without a shop counts as a failure. exception may be null here and is still
        // passed to showError.
        if (exception != null || product == null || product.getShop() == null) {
            ToastUtils.showError(activity.getActivity(), exception);
            return;
        }
        // Both fields are set before refreshPanel, which runs last and can rely on them.
        activity.product = product;
        activity.orderItem = product.getShop();
        activity.findViewById(R.id.product_detail).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.btn_buy).setVisibility(View.VISIBLE);
        activity.refreshPanel();
    }
}
