/*
 * Gives framed pages a shared header, with a title, a back button on the left and an optional text
 * button on the right, and lets a page turn off the slide menu of its base. The three initHeader
 * forms build on one another. The boolean form wires both buttons and shows or hides the right
 * one. The title form calls it with false, then sets the title and the icon. The text form shows
 * the right button afterwards. Turning the slide off only counts if it happens before
 * initSlidingMenu runs.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

/**
 * Base of the framed pages: a header whose left button goes back, and a swipe-back that a page
 * may switch off before building it.
 */
public abstract class FrameActivityBase extends ZhiyueSlideActivity {

	/**
	 * Read only at the moment initSlidingMenu runs; changing it afterwards leaves the slide menu
	 * as it was built.
	 */
	private boolean slideEnabled = true;

	@Override
	public void initSlidingMenu() {
		if (slideEnabled) {
			super.initSlidingMenu();
		}
	}

	public void setSlideEnabled(boolean enabled) {
		slideEnabled = enabled;
	}

	/** The header of the page: its title, and the icon of the left button, which goes back. */
	public void initHeader(int titleRes, int leftIconRes) {
		// Runs first, so the right button is hidden here and any later call that shows it wins.
		initHeader(false);
		setHeaderTitle(getString(titleRes));
		View back = findViewById(R.id.btn_header_left);
		// A missing view or one of another type is skipped, so layouts without this button still
		// build.
		if (back instanceof ImageView) {
			((ImageView) back).setImageResource(leftIconRes);
		}
	}

	/** The same, with a right button of the given text that calls btnActionHeaderRight0. */
	public void initHeader(int titleRes, int leftIconRes, int rightTextRes) {
		initHeader(titleRes, leftIconRes);
		View right = findViewById(R.id.btn_header_right_0);
		if (right instanceof TextView) {
			((TextView) right).setText(rightTextRes);
			// Must come after initHeader(titleRes, leftIconRes), whose initHeader(false) has just
			// hidden this button.
			right.setVisibility(View.VISIBLE);
		}
	}

	/** Wires the header's buttons; the right one shows only when rightVisible. */
	public void initHeader(boolean rightVisible) {
		View back = findViewById(R.id.btn_header_left);
		if (back != null) {
			back.setOnClickListener(this::btnActionHeaderLeft);
		}
		View right = findViewById(R.id.btn_header_right_0);
		if (right != null) {
			right.setOnClickListener(this::btnActionHeaderRight0);
			right.setVisibility(rightVisible ? View.VISIBLE : View.GONE);
		}
	}

	protected void setHeaderTitle(String title) {
		View view = findViewById(R.id.header_title);
		if (view instanceof TextView) {
			((TextView) view).setText(title);
		}
	}

	/** The header's right button; pages that show it act on it. */
	public void btnActionHeaderRight0(View v) {
	}

	public void setBackButtonVisible(boolean visible) {
		View back = findViewById(R.id.btn_header_left);
		if (back != null) {
			back.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Called when the home page has to be built anew; the fixed-nav page restarts itself.
	 */
	protected void restartHome() {
	}

	public FrameActivityBase getGlobalContext() {
		return this;
	}

	public void startLoginForResult(int requestCode) {
		VipLoginActivity.startForResult(this, requestCode);
	}
}
