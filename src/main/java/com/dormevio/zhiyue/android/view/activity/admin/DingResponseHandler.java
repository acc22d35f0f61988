/*
 * Handles the server reply to a ding or unding. Code "0" shows a success fragment and, when
 * showMemberDialog is set, updates the article's ding clip. Any other code shows the server
 * message. A null response or null data is ignored.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoDingActionResult;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.DingSuccessDialogFragment;

import java.io.IOException;

class DingResponseHandler extends com.okhttplib.a.e<VoDingActionResult> {
	DingResponseHandler(TougaoPreviewActivity.CommentDialog owner, boolean unding, boolean showMemberDialog) {
		this.owner = owner;
		this.unding = unding;
		this.showMemberDialog = showMemberDialog;
	}

	@Override
	public Class<VoDingActionResult> parserResultBean() {
		return VoDingActionResult.class;
	}

	@Override
	public void onResponse(com.okhttplib.a_2 voDingActionResultApiResponse) throws IOException {
		super.onResponse(voDingActionResultApiResponse);
		if (voDingActionResultApiResponse != null) {
			if (voDingActionResultApiResponse.getData() != null) {
				VoDingActionResult dingActionResult = (VoDingActionResult) voDingActionResultApiResponse.getData();
				if (StringUtils.equals(dingActionResult.getCode(), "0")) {
					// Unding uses its success string as is, while ding appends an exclamation mark
					// to its string.
					DingSuccessDialogFragment fragment = DingSuccessDialogFragment.newInstance(unding ? owner.activity.getString(R.string.unding_success) : (owner.activity.getString(R.string.ding_success) + "!"));
					fragment.show(owner.activity.getSupportFragmentManager(), "dingSuccessDialogFragment");

					if (showMemberDialog) {
						if (unding) {
							// The ding clip is cleared on unding and set to the article's own clip
							// id on ding, but only in the member-dialog flow.
							owner.article.setDingClip("");
						} else {
							owner.article.setDingClip(owner.article.getClipId());
						}
					}
				} else {
					owner.activity.showMessage(dingActionResult.getMessage());
				}
			}
		}
	}

	final TougaoPreviewActivity.CommentDialog owner;
	final boolean unding;
	final boolean showMemberDialog;
}
