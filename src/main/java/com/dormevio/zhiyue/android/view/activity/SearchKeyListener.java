/*
 * Key listener on the search box that treats Enter as a tap on the submit button and then hides
 * the soft keyboard.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.utils.IntentUtils;

class SearchKeyListener implements View.OnKeyListener {
	final TextView submitButton;
	final EditText searchInput;
	final SquareSearchResultActivity resultActivity;

	SearchKeyListener(SquareSearchResultActivity squareSearchResultActivity, TextView submitButton, EditText searchInput) {
		this.resultActivity = squareSearchResultActivity;
		this.submitButton = submitButton;
		this.searchInput = searchInput;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the key-down of Enter acts, so a single press, which sends both a down and an up
		// event, submits once.
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
			submitButton.performClick();
			IntentUtils.hideSoftInput(searchInput, resultActivity, true);
		}
		// Returning false leaves the event unconsumed, so the view's own key handling still runs.
		return false;
	}
}
