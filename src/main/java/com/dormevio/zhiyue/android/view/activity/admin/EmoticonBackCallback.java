/*
 * Back-key handler for the emoticon text field that collapses the comment input. It hides the soft
 * keyboard and the emoticons, marks the keyboard hidden and hides the input. It then resets the
 * false_text field to empty with the reply-owner hint.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.IntentUtils;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;

class EmoticonBackCallback implements EmoticonTextEdit.OnBackListener {
	EmoticonBackCallback(TougaoPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBack() {
		// The keyboard is hidden against the text view before that view's focusability is dropped
		// below.
		IntentUtils.hideSoftInput(activity.findViewById(R.id.text),
				activity.getActivity(), true);
		activity.commentPanel.hideEmoticons();
		activity.commentPanel.setKeyboardVisible(false);
		activity.setCommentInputVisible(false);
		// 使下面布局不抢占焦点
		activity.findViewById(R.id.text).setFocusable(false);
		((EmoticonTextEdit) activity.findViewById(R.id.false_text)).setText("");
		((EmoticonTextEdit) activity.findViewById(R.id.false_text))
				.setHint(activity.getString(R.string.hint_reply_owner));
	}

	final TougaoPreviewActivity activity;
}
