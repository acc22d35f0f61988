/*
 * Toggles which product the list activity treats as selected when an arrow animation on a product
 * row ends, then swaps the row's arrow image to match. It refreshes the adapter afterwards so
 * every row redraws for the new selection.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.animation.Animation;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;

class ArrowToggleAnimationListener implements Animation.AnimationListener {

	final ShopProductListActivity.ProductViewHolder holder;
	final OrderProductMeta productMeta;

	ArrowToggleAnimationListener(ShopProductListActivity.ProductViewHolder productViewHolder, OrderProductMeta obj) {
		holder = productViewHolder;
		productMeta = obj;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// This is a reference comparison. If the row's product is already selected, the selection
		// is cleared and the arrow points down; any other product becomes the selection and the
		// arrow points up.
		if (holder.listActivity.selectedProduct == productMeta) {
			holder.listActivity.selectedProduct = null;
			holder.arrowView.setImageResource(R.drawable.product_item_option_down);
		} else {
			holder.listActivity.selectedProduct = productMeta;
			holder.arrowView.setImageResource(R.drawable.product_item_option_up);
		}

		holder.listActivity.productAdapter.notifyDataSetChanged();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

}
