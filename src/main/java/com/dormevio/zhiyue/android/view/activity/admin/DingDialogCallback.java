/*
 * DingDialog result handler that, on success only, reruns the owner's doDing with the parent's
 * showMemberDialog flag and false as the second argument.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.view.widget.DingDialog;

class DingDialogCallback implements DingDialog.Callback {
	DingDialogCallback(DingResponseCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(boolean isSuccess) {
		if (isSuccess) {
			parent.owner.doDing(parent.showMemberDialog, false);
		}
	}

	final DingResponseCallback parent;
}
