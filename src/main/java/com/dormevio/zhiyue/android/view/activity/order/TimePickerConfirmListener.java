/*
 * OK-button handler for the time picker dialog. It reads the hour and minute from the picker in
 * the given view, pads each to two digits and formats them with the dialog_time_picker_format
 * resource. It then passes the string to the callback and dismisses the dialog.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TimePicker;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class TimePickerConfirmListener implements android.view.View.OnClickListener {

	final View view;
	final Context context;
	final TimePickerDialog.TimeSelectedCallback callback;
	final Dialog dialog;

	TimePickerConfirmListener(View view, Context context,
			TimePickerDialog.TimeSelectedCallback timeSelectedCallback, Dialog dialog) {
		this.view = view;
		this.context = context;
		this.callback = timeSelectedCallback;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		Integer hour = ((TimePicker) view.findViewById(R.id.time_picker)).getCurrentHour();
		Integer min = ((TimePicker) view.findViewById(R.id.time_picker)).getCurrentMinute();
		String hourHtml = hour.toString();
		// Single-digit values gain a leading zero, so hour 7 and minute 5 become "07" and "05".
		// Two-digit values such as 13 are left as they are.
		if (hourHtml.length() == 1) {
			hourHtml = "0" + hourHtml;
		}
		String minHtml = min.toString();
		if (minHtml.length() == 1) {
			minHtml = "0" + minHtml;
		}
		String time = String.format(context.getString(R.string.dialog_time_picker_format), hourHtml.toString(), minHtml.toString());
		// The callback runs before the dismiss, so an exception thrown from it leaves the dialog
		// open.
		callback.onTimeSelected(time);
		dialog.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}
}
