package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

/**
 * Base of the framed pages: a header whose left button goes back, and a swipe-back that a page
 * may switch off before building it.
 */
public abstract class FrameActivityBase extends ZhiyueSlideActivity {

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
