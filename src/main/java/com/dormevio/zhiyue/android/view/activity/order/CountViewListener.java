/*
 * Called once the count dialog's quantity view is ready. It keeps that view in the activity's
 * countView field so the activity can reach the widget after the dialog is built.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.view.widget.IncreaseDecreaseCountView;

class CountViewListener implements com.dormevio.zhiyue.android.view.widget.CountDialog.CountPopupListener {
	final StockBuyClickListener parent;
	CountViewListener(StockBuyClickListener parent) {
		this.parent = parent;
	}
	@Override
	public void onCountViewReady(
			IncreaseDecreaseCountView countView) {
		parent.activity.countView = countView;
	}
}
