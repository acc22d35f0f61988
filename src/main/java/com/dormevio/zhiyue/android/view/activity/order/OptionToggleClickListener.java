/*
 * Starts the arrow animation on a product row when the row is clicked. It picks the animation by
 * whether the row's product is the one the list activity currently has selected. The selection
 * itself is not changed here.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.view.animation.Animation;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OptionToggleClickListener implements android.view.View.OnClickListener {

	final ShopProductListActivity.ProductViewHolder holder;
	final OrderProductMeta productMeta;
	final Animation showAnimation;
	final Animation hideAnimation;

	OptionToggleClickListener(ShopProductListActivity.ProductViewHolder holder, OrderProductMeta productMeta, Animation showAnimation, Animation hideAnimation) {
		this.holder = holder;
		this.productMeta = productMeta;
		this.showAnimation = showAnimation;
		this.hideAnimation = hideAnimation;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// This is a reference comparison. The selected row gets showAnimation, and any other row
		// gets hideAnimation.
		if (holder.listActivity.selectedProduct == productMeta) {
			holder.arrowView.startAnimation(showAnimation);
		} else {
			holder.arrowView.startAnimation(hideAnimation);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
