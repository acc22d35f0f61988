/*
 * Handles the stock-checked buy button on the product detail screen. With stock, it opens a count
 * dialog for choosing quantity and options; otherwise it shows a stock warning toast. The dialog
 * is wired to CountChangeListener and CountViewListener, which write the chosen count and the
 * count view back to the activity.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.Gravity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.view.widget.CountDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class StockBuyClickListener implements android.view.View.OnClickListener {
	final OrderProductDetailInfoActivity activity;
	StockBuyClickListener(OrderProductDetailInfoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Only group-buy and rush products report this statistic; other products go straight to
		// the stock check.
		if(activity.product.getProductTypeGroup()||activity.product.getProductTypeRush())
		{
			ZhiyueApplication.getInstance().getDataStatistic().actionId="3";
			StatisticalUtil.statGoods("1", ZhiyueApplication.getInstance().getDataStatistic().serialNum, ZhiyueApplication.getInstance().getDataStatistic().entranceId, ZhiyueApplication.getInstance().getDataStatistic().goodId, ZhiyueApplication.getInstance().getDataStatistic().actionId);
		}
		int stock = activity.product.getStock();
		if (stock > 0) {
			// The dialog opens at the activity's current buyCount and buyOptions, so a reopened
			// dialog keeps the earlier choice.
			activity.countDialog = new CountDialog(activity.getActivity(), activity.product, activity.productOptions, 10, 0,
					activity.buyOptions, activity.buyCount, new CountChangeListener(this));
			activity.countDialog.setCountPopupListener(new CountViewListener(this));
			// The dialog is anchored at the bottom centre of the detail container, with no offset.
			activity.countDialog.showAtLocation((View) activity.findViewById(R.id.fl_pdi_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		} else {
			// 团购商品：尚有未支付数量时给出不同提示
			int unpayGroup = activity.product.getGroupUnpayAmount();
			// Zero or negative stock lands here. A positive unpaid group amount picks the message
			// for that case instead of the plain out-of-stock message.
			if (unpayGroup > 0) {
				activity.showShortToastRes(R.string.product_stock_not_enough_but_unpay);
			} else {
				activity.showShortToastRes(R.string.product_stock_not_enough);
			}
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
