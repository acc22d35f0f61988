/*
 * Swaps two panels as the keyboard appears and disappears. When the keyboard shows, the text panel
 * becomes visible, pinned to the parent's bottom, and the video panel is hidden; when it hides,
 * the reverse. The height reported by the watcher is not used.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;
import android.widget.RelativeLayout;

import com.dormevio.zhiyue.android.view.activity.video.KeyboardHeightWatcher;

/**
 * 键盘和视频面板切换
 */
class VideoPanelSwitchListener implements KeyboardHeightWatcher.KeyboardHeightListener {
	final TougaoAutoSaveActivity activity;
	final View textPanel;
	final View videoPanel;

	VideoPanelSwitchListener(TougaoAutoSaveActivity activity, View textPanel, View videoPanel) {
		this.activity = activity;
		this.textPanel = textPanel;
		this.videoPanel = videoPanel;
	}

	@Override
	public void onKeyboardShow(final int height) {
		// New params are built on each show; ALIGN_PARENT_BOTTOM only takes effect when the text
		// panel's parent is a RelativeLayout.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		textPanel.setLayoutParams(params);
		textPanel.setVisibility(View.VISIBLE);
		videoPanel.setVisibility(View.GONE);
	}

	@Override
	public void onKeyboardHide(final int height) {
		// The text panel keeps the layout params set on show after it is hidden.
		videoPanel.setVisibility(View.VISIBLE);
		textPanel.setVisibility(View.GONE);
	}

}
