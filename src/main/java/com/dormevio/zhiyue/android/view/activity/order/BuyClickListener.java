/*
 * Handles the buy button on the product detail screen. It records action id "20" in the shared
 * statistics object and reports a goods event. It then either continues for a logged-in user or
 * shows a login prompt whose callback is BuyLoginClickListener. Its body matches
 * PurchaseClickListener step for step.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BuyClickListener implements android.view.View.OnClickListener {
	final OrderProductDetailInfoActivity activity;
	BuyClickListener(OrderProductDetailInfoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {//点击购买按钮
		NBSEventTraceEngine.onClickEventEnter(v, this);
		ZhiyueApplication.getInstance().getDataStatistic().actionId="20";
		// actionId must be assigned before this call, because the call reads it back from the
		// shared statistics object.
		StatisticalUtil.statGoods("1", ZhiyueApplication.getInstance().getDataStatistic().serialNum, ZhiyueApplication.getInstance().getDataStatistic().entranceId, ZhiyueApplication.getInstance().getDataStatistic().goodId, ZhiyueApplication.getInstance().getDataStatistic().actionId);
		final ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();
		User user = app.getModelDelegate().getUser();
		// Null and anonymous users both fall through to the login prompt instead of continuing.
		boolean vipUser = (user != null) && (!user.isAnonymous());
		if (vipUser) {
			activity.onShareClick();
		} else {
			CuttDialogs.showSimpleDialog(activity.getActivity(), activity.getLayoutInflater(),
					activity.getString(R.string.ask_login), activity.getString(R.string.action_ask_login),
					activity.getString(R.string.btn_login), true, new BuyLoginClickListener(this));
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
