/*
 * Brings the shop-hours fields in line with the all-day checkbox on click. When checked, begin and
 * end get the all-day text and both time rows are made unclickable. When unchecked, they get the
 * default text and both rows become clickable again.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.RelativeLayout;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShopHourAllDayListener implements android.view.View.OnClickListener {

	final OrderDetailEditActivity activity;

	ShopHourAllDayListener(OrderDetailEditActivity orderDetailEditActivity) {
		activity = orderDetailEditActivity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Unchecking always writes the default hours, so any begin or end time shown before
		// all-day was checked is not brought back.
		if (activity.allDayCheckBox.isChecked()) {
			activity.beginText.setText(activity.getString(R.string.shop_hours_all_day_begin));
			activity.endText.setText(activity.getString(R.string.shop_hours_all_day_end));
			((RelativeLayout) activity.findViewById(R.id.lay_shop_hour_begin)).setClickable(false);
			((RelativeLayout) activity.findViewById(R.id.lay_shop_hour_end)).setClickable(false);
		} else {
			activity.beginText.setText(activity.getString(R.string.shop_hours_default_begin));
			activity.endText.setText(activity.getString(R.string.shop_hours_default_end));
			((RelativeLayout) activity.findViewById(R.id.lay_shop_hour_begin)).setClickable(true);
			((RelativeLayout) activity.findViewById(R.id.lay_shop_hour_end)).setClickable(true);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
