/*
 * Opens the apply-clip screen for whichever product the list activity has selected when the click
 * happens, which is not necessarily the product of the clicked row.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductApplyClipClickListener implements android.view.View.OnClickListener {

	final ShopProductListActivity.ProductViewHolder holder;

	ProductApplyClipClickListener(ShopProductListActivity.ProductViewHolder productViewHolder) {
		holder = productViewHolder;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// selectedProduct is read at click time, so it must be non-null here. The last argument is
		// true only for products of type 2, and the value 3 is passed through unchanged.
		ShopProductApplyClipActivity.start(holder.listActivity.getActivity(), holder.listActivity.selectedProduct.getId(), holder.listActivity.shop, 3, holder.listActivity.selectedProduct.getType() == 2);
		NBSEventTraceEngine.onClickEventExit();
	}
}
