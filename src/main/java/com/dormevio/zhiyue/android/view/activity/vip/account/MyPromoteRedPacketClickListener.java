/*
 * Click listener on the promote screen's red-packet entry that opens either the create screen or
 * the list screen, based on the like statistics the activity already holds.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.account.promotion.MyRedPackageCreateActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.promotion.MyRedPackageListActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MyPromoteRedPacketClickListener implements View.OnClickListener {
	final MyPromoteActivity activity;

	MyPromoteRedPacketClickListener(MyPromoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
			// The create screen, given the activity's red-packet data, opens only for a stats
			// response with code 0, non-null data and a like total of exactly 0. A missing
			// response, a non-zero code, absent data or any likes open the list instead.
			if (activity.likeStatsMeta != null && activity.likeStatsMeta.getCode() == 0 && activity.likeStatsMeta.getData() != null && activity.likeStatsMeta.getData().getLikeTotal() == 0)
				MyRedPackageCreateActivity.start(activity.getActivity(), 2,activity.redPackageData);
			else MyRedPackageListActivity.start(activity.getActivity(), 2);
		NBSEventTraceEngine.onClickEventExit();
	}
}
