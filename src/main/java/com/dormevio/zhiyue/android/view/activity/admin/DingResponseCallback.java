/*
 * Response handler for a ding request whose result is shown as a dialog. With showMemberDialog set
 * it opens MemberDingDialogFragment; otherwise it opens a DingDialog with the message and an
 * optional url. Each dialog reports back through MemberDingDialogCallback or DingDialogCallback,
 * and on success these call doDing again using this object's owner and flag.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.api.model.meta.VoDingActionResult;
import com.dormevio.zhiyue.android.view.widget.MemberDingDialogFragment;
import com.dormevio.zhiyue.android.view.widget.DingDialog;

import java.io.IOException;

class DingResponseCallback extends com.okhttplib.a.e<VoDingActionResult> {
	DingResponseCallback(TougaoPreviewActivity.CommentDialog owner, boolean showMemberDialog) {
		this.owner = owner;
		this.showMemberDialog = showMemberDialog;
	}

	@Override
	public Class<VoDingActionResult> parserResultBean() {
		return VoDingActionResult.class;
	}

	@Override
	public void onResponse(com.okhttplib.a_2 voDingActionResultApiResponse) throws IOException {
		// The parent's handling runs first, and a null response or null data shows nothing.
		super.onResponse(voDingActionResultApiResponse);
		if (voDingActionResultApiResponse != null) {
			if (voDingActionResultApiResponse.getData() != null) {
				VoDingActionResult dingActionResult = (VoDingActionResult) voDingActionResultApiResponse.getData();

				if (showMemberDialog) {
					MemberDingDialogFragment dialogFragment = MemberDingDialogFragment.newInstance(dingActionResult.getMessage(), new MemberDingDialogCallback(this));
					dialogFragment.show(owner.activity.getSupportFragmentManager(), "MemberDingDialogFragment");
				} else {
					// The url comes from the result's data map under the key "url", or is empty
					// when that map is null.
					DingDialog dlg = DingDialog.create(owner.activity,
							dingActionResult.getMessage(),
							dingActionResult.getData() != null ? (String) dingActionResult.getData().get("url") : "",
							new DingDialogCallback(this));
					dlg.show();
				}
			}
		}
	}

	final TougaoPreviewActivity.CommentDialog owner;
	final boolean showMemberDialog;
}
