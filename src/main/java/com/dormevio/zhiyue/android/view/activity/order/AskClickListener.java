/*
 * Handles the consult button on the product detail screen. It picks a statistics action id from
 * the button's current text and reports a goods event. It then either proceeds for a logged-in
 * user or shows a login prompt. The prompt's callback, AskLoginClickListener, reaches back through
 * this listener's activity field to start the login screen.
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
class AskClickListener implements android.view.View.OnClickListener {
	final OrderProductDetailInfoActivity activity;
	AskClickListener(OrderProductDetailInfoActivity activity) {
		this.activity = activity;
	}
	/**
	 * 咨询按钮
	 */
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The id depends on which string the group-buy panel currently shows. If the text matches
		// neither resource, actionId keeps whatever value an earlier handler set, and that value
		// is reported.
		if(activity.getResources().getString(R.string.group_notice_ask).equals(activity.groupBuyPanel.getActionText()))
		{
			ZhiyueApplication.getInstance().getDataStatistic().actionId="2";
		}
		else if(activity.getResources().getString(R.string.group_notice_cancel).equals(activity.groupBuyPanel.getActionText()))
		{
			ZhiyueApplication.getInstance().getDataStatistic().actionId="37";
		}
		// This is reported after actionId is chosen, so the event carries the value set just
		// above.
		StatisticalUtil.statGoods("1", ZhiyueApplication.getInstance().getDataStatistic().serialNum, ZhiyueApplication.getInstance().getDataStatistic().entranceId, ZhiyueApplication.getInstance().getDataStatistic().goodId, ZhiyueApplication.getInstance().getDataStatistic().actionId);
		final ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();
		User user = app.getModelDelegate().getUser();
		// A null user and an anonymous user are both treated as not logged in and get the login
		// prompt.
		boolean vipUser = (user != null) && (!user.isAnonymous());
		if (vipUser) {
			activity.onBuyClick();
		} else {
			CuttDialogs.showSimpleDialog(activity.getActivity(), activity.getLayoutInflater(),
					activity.getString(R.string.ask_login), activity.getString(R.string.action_ask_login),
					activity.getString(R.string.btn_login), true, new AskLoginClickListener(this));
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
