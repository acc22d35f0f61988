/*
 * Cancelling the dialog sets RESULT_OK on the owning HelpTougaoActivity and then calls its
 * finishEdit, so the result is set first.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.app.Activity;
import android.content.DialogInterface;

class TougaoCancelListener implements DialogInterface.OnCancelListener {
	final HelpTougaoActivity activity;

	TougaoCancelListener(HelpTougaoActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.setResult(Activity.RESULT_OK);
		activity.finishEdit();
	}
}
