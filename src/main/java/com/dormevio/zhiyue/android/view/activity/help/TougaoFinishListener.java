/*
 * Once an area is chosen in a LocationPickerDialog, this sets RESULT_OK on the owning
 * HelpTougaoActivity and calls finishEdit; the selected area string is not used.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.widget.LocationPickerDialog;

class TougaoFinishListener implements LocationPickerDialog.AreaSelectListener {
	final HelpTougaoActivity activity;

	TougaoFinishListener(HelpTougaoActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onAreaSelected(String result) {
		this.activity.setResult(Activity.RESULT_OK);
		activity.finishEdit();
	}
}
