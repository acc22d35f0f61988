/*
 * Builds and shows a full-screen, 24-hour time picker dialog whose starting value comes from an
 * "HH:mm" string. TimePickerConfirmListener reports the chosen time through TimeSelectedCallback.
 * The cancel button and the outer layout only dismiss the dialog.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastUtils;

public class TimePickerDialog {

	/**
	 * Receives the formatted time only when OK is pressed, and is not called on cancel or on a tap
	 * on the outer layout.
	 */
	public interface TimeSelectedCallback {

		void onTimeSelected(String time);

	}

	/**
	 * context must be an Activity, because it is cast below to reach the window manager. time must
	 * be non-null, because it is split before the try block.
	 */
	public static void showTimePicker(Context context, LayoutInflater layoutInflater, String time,
			final TimeSelectedCallback callback) {

		int currentHour;
		int currentMinute;
		final Dialog dialog = new Dialog(context, R.style.common_dialog);
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		View view = layoutInflater.inflate(R.layout.dialog_time_picker, null);
		((TimePicker) view.findViewById(R.id.time_picker)).setIs24HourView(true);

		// For example, "09:30" splits into "09" and "30", giving hour 9 and minute 30. A string
		// without a colon leaves param[1] missing, which throws inside the try block, as
		// non-numeric parts also do. Both cases show a toast, and the picker keeps its own initial
		// time.
		String[] param = time.split(":");// 传入的时间（HH:mm）
		try {
			currentHour = Integer.parseInt(param[0]);
			currentMinute = Integer.parseInt(param[1]);
			((TimePicker) view.findViewById(R.id.time_picker)).setCurrentHour(currentHour);
			((TimePicker) view.findViewById(R.id.time_picker)).setCurrentMinute(currentMinute);
		} catch (Exception e) {
			ToastUtils.show(context, R.string.dialog_time_picker_init_fail);
		}

		view.findViewById(R.id.ok).setOnClickListener(
				new TimePickerConfirmListener(view, context, callback, dialog));

		view.findViewById(R.id.cancel).setOnClickListener(new CancelDialogListener(dialog));

		view.findViewById(R.id.lay_time_picker).setOnClickListener(new DismissDialogListener(dialog));

		Window window = dialog.getWindow();

		// The display size serves as the minimum size of the outer layout, so it covers the
		// screen, and also as the width of the window.
		Display display = ((Activity) context).getWindowManager().getDefaultDisplay();

		((LinearLayout) view.findViewById(R.id.lay_time_picker)).setMinimumHeight(display.getHeight());
		((LinearLayout) view.findViewById(R.id.lay_time_picker)).setMinimumWidth(display.getWidth());

		dialog.setContentView(view);
		// Touches outside the dialog do not cancel it. Taps on the full-screen outer layout are
		// handled by DismissDialogListener instead.
		dialog.setCanceledOnTouchOutside(false);

		WindowManager.LayoutParams wl = window.getAttributes();

		wl.width = display.getWidth();

		window.setAttributes(wl);
		dialog.show();

	}

}
