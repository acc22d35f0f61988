/*
 * Pull-to-refresh handler for the product detail screen: it marks the activity as refreshing and
 * reloads the product.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.NLPullRefreshView;

class OrderDetailRefreshListener implements NLPullRefreshView.RefreshListener {
	final OrderProductDetailInfoActivity activity;
	OrderDetailRefreshListener(OrderProductDetailInfoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onRefresh(NLPullRefreshView view) {
		activity.refreshing = true;
		LinearLayout lay_assure_shop = (LinearLayout) activity
				.findViewById(R.id.lay_assure_shop);
		// The shop section's child views are cleared first, so the reload starts from an empty
		// container.
		lay_assure_shop.removeAllViews();
		activity.loadProduct();
	}
}
