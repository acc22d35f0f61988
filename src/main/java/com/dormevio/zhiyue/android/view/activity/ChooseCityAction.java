/*
 * Handles the "chooseCity" JavaScript action by opening SelectAppListActivity with a null second
 * argument; results are not handled, because onActivityResult is empty.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.selectapp.SelectAppListActivity;

public class ChooseCityAction extends JsAction {

	static int typeId = 0;

	Activity activity;

	public ChooseCityAction(Activity activity) {
		super("chooseCity", typeId);
		this.activity = activity;
	}

	@Override
	public void execute() {
		SelectAppListActivity.start(activity, null);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

}
