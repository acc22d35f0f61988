/*
 * Receives each count change from the quantity widget and stores it in the activity's buyCount,
 * which the next count dialog opens with.
 */
package com.dormevio.zhiyue.android.view.activity.order;

class CountChangeListener implements com.dormevio.zhiyue.android.view.widget.IncreaseDecreaseCountView.CountHandler {
	final StockBuyClickListener parent;
	CountChangeListener(StockBuyClickListener parent) {
		this.parent = parent;
	}
	@Override
	public void handle(int num) {
		parent.activity.buyCount = num;
	}
}
