/*
 * After each edit to the HelpTougaoActivity title field, caps the trimmed title at 50 characters
 * and updates the count label. It lets the given button be clicked only from 5 characters, and
 * copies the title into the activity's draft, creating the draft if it is absent.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;

class TougaoTitleWatcher implements TextWatcher {
	final HelpTougaoActivity activity;
	final Button button;

	TougaoTitleWatcher(HelpTougaoActivity activity, Button button) {
		this.activity = activity;
		this.button = button;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString().trim();
		if (text != null) {
			int length = text.length();
			// A 60-character title is cut to 50 and set back into the field, which runs this
			// watcher again on the 50-character text.
			if (length > 50) {
				text = text.substring(0, 50);
				activity.titleEditText.setText(text);
				activity.countTextView.setText("50/50");
			} else
				activity.countTextView.setText(String.valueOf(length) + "/50");

			if (length < 5) {
				button.setTextColor(activity.getResources().getColor(R.color.iOS7_b));
				button.setClickable(false);
			} else {
				button.setTextColor(activity.getResources().getColor(R.color.iOS7_h0__district));
				button.setClickable(true);
			}

			if (activity.draft == null) {
				activity.draft = new TougaoDraft();
			}
			activity.draft.setTitle(text);
		}

	}
}
