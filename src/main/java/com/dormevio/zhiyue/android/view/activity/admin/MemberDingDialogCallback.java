/*
 * MemberDingDialogFragment result handler that, only on success, calls doDing again through the
 * parent's owner with the parent's showMemberDialog flag and false.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.view.widget.MemberDingDialogFragment;

class MemberDingDialogCallback implements MemberDingDialogFragment.DingCallback {
	MemberDingDialogCallback(DingResponseCallback parent) {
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
