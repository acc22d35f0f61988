/*
 * JavaScript action named openGps that starts the system location settings screen; it takes no
 * arguments and has nothing to handle in onActivityResult because the intent is started without a
 * request code.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

public class OpenGpsAction extends JsAction {

	public OpenGpsAction(Activity activity) {
		super("openGps", actionType);
		this.activity = activity;
	}

	@Override
	public void execute() {
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		activity.startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	Activity activity;

	static int actionType = 0;
}
