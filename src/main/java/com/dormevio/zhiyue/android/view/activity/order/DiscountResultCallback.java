/*
 * Handles the reply to a discount-code request. It closes the progress dialog, checks the reply,
 * stores the parsed discount and its code on the order confirmation activity, and recalculates the
 * price. Each outcome is also reported as a goods statistic: action id "11" on every failure path
 * and "10" on success.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.DiscountMeta;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class DiscountResultCallback implements AsyncQueryTask.AsyncQueryCallback {
	final DiscountApplyClickListener parent;
	final String discountCode;
	DiscountResultCallback(DiscountApplyClickListener parent, String discountCode) {
		this.parent = parent;
		this.discountCode = discountCode;
	}
	@Override
	public void onBegin() {
		parent.activity.showProgress(R.string.order_loading_discount);
	}
	public void onDiscountResult(Exception ex, DiscountMeta meta, int statusCode) {
		// The dialog is dismissed first so it closes on every outcome, including the early returns
		// below.
		if (parent.activity.progressDialog != null) {
			parent.activity.progressDialog.dismiss();
		}
		if (ex != null) {
			ToastUtils.showError(parent.activity.getActivity(), ex);
			ZhiyueApplication.getInstance().getDataStatistic().actionId="11";
			StatisticalUtil.statGoods("1", ZhiyueApplication.getInstance().getDataStatistic().serialNum, ZhiyueApplication.getInstance().getDataStatistic().entranceId, ZhiyueApplication.getInstance().getDataStatistic().goodId, ZhiyueApplication.getInstance().getDataStatistic().actionId);
		} else {
			if (meta == null) {
				parent.activity.notice(R.string.error_unknown);
				ZhiyueApplication.getInstance().getDataStatistic().actionId="11";
				StatisticalUtil.statGoods("1", ZhiyueApplication.getInstance().getDataStatistic().serialNum, ZhiyueApplication.getInstance().getDataStatistic().entranceId, ZhiyueApplication.getInstance().getDataStatistic().goodId, ZhiyueApplication.getInstance().getDataStatistic().actionId);
				return;
			}
			// A non-zero result is a rejection. The server's message is shown as is, and nothing
			// on the activity changes.
			if (meta.getResult() != 0) {
				parent.activity.noticeMessage(meta.getMessage());
				ZhiyueApplication.getInstance().getDataStatistic().actionId="11";
				StatisticalUtil.statGoods("1", ZhiyueApplication.getInstance().getDataStatistic().serialNum, ZhiyueApplication.getInstance().getDataStatistic().entranceId, ZhiyueApplication.getInstance().getDataStatistic().goodId, ZhiyueApplication.getInstance().getDataStatistic().actionId);
				return;
			}
			// Double.valueOf throws for text that is not a number and for null; for example "0.8"
			// becomes 0.8. When it throws, the assignment never happens, so the earlier discount
			// is left as it was.
			try {
				parent.activity.discount = Double.valueOf(meta.getDiscount());
			} catch (Exception e) {
				parent.activity.notice(R.string.error_unknown);
				ZhiyueApplication.getInstance().getDataStatistic().actionId="11";
				StatisticalUtil.statGoods("1", ZhiyueApplication.getInstance().getDataStatistic().serialNum, ZhiyueApplication.getInstance().getDataStatistic().entranceId, ZhiyueApplication.getInstance().getDataStatistic().goodId, ZhiyueApplication.getInstance().getDataStatistic().actionId);
				return;
			}
			// The code is saved only after the discount parsed, so discount and discountCode
			// change together.
			parent.activity.discountCode = discountCode;
			ZhiyueApplication.getInstance().getDataStatistic().actionId="10";
			StatisticalUtil.statGoods("1", ZhiyueApplication.getInstance().getDataStatistic().serialNum, ZhiyueApplication.getInstance().getDataStatistic().entranceId, ZhiyueApplication.getInstance().getDataStatistic().goodId, ZhiyueApplication.getInstance().getDataStatistic().actionId);
			// updatePrice runs last, after both fields are set, so the new price reflects the
			// accepted discount.
			parent.activity.updatePrice();
		}
	}
	@Override
	public void handle(Exception e, Object data, int statusCode) {
		// data is cast to DiscountMeta, so a reply of another type would throw ClassCastException
		// here.
		onDiscountResult(e, (DiscountMeta) data, statusCode);
	}
}
