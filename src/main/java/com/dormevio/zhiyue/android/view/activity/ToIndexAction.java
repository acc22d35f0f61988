/*
 * JavaScript bridge action named toIndex that opens FixNavActivity with the to_district extra set
 * to 1.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;

public class ToIndexAction extends JsAction {
	static int typeId = 0;
	Activity activity;

	public ToIndexAction(Activity activity) {
		super("toIndex", typeId);
		this.activity = activity;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void execute() {
		Intent intent = new Intent(activity, FixNavActivity.class);
		intent.putExtra("to_district", 1);
		activity.startActivity(intent);
	}
}
