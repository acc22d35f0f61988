/*
 * Adds two helpers to FrameActivityBase that find views by id, so they work only once the layout
 * holding those views is set.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;

/**
 * Framed page: the header and swipe-back of FrameActivityBase, plus the footer bar and the
 * header's loading indicator.
 */
public abstract class FrameActivity extends FrameActivityBase {

	/**
	 * Puts the four icons on the footer's buttons, in their order inside R.id.footer.
	 */
	protected void initFooterButtons(int... iconRes) {
		View footer = findViewById(R.id.footer);
		// Without a footer, or with a footer that is not a container, no icons are set.
		if (!(footer instanceof ViewGroup)) {
			return;
		}
		ViewGroup bar = (ViewGroup) footer;
		int next = 0;
		// Icons go to ImageView children in order and other children are skipped; the loop ends
		// when either runs out. For example, children ImageView, TextView, ImageView with icons a,
		// b, c get a and b, and c is not used.
		for (int i = 0; i < bar.getChildCount() && next < iconRes.length; i++) {
			View child = bar.getChildAt(i);
			if (child instanceof ImageView) {
				((ImageView) child).setImageResource(iconRes[next++]);
			}
		}
	}

	/**
	 * Hides the header's loading indicator.
	 */
	protected void clearLoadingProgress() {
		View progress = findViewById(R.id.header_progress);
		if (progress != null) {
			progress.setVisibility(View.GONE);
		}
	}
}
