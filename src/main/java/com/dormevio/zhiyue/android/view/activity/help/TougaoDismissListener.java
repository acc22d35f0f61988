/*
 * Dismissing the dialog, for any reason, sets RESULT_OK on the owning HelpTougaoActivity and then
 * calls finishEdit, the same steps as TougaoCancelListener.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.app.Activity;
import android.content.DialogInterface;

class TougaoDismissListener implements DialogInterface.OnDismissListener {
	final HelpTougaoActivity activity;

	TougaoDismissListener(HelpTougaoActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.setResult(Activity.RESULT_OK);
		activity.finishEdit();
	}
}
