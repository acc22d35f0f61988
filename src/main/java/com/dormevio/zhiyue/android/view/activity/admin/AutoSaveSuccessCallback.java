/*
 * Decides what the editing activity does after a successful publish step. It stops with a toast
 * while a video draft upload is running or when the network is down. Otherwise it copies the
 * mentioned user ids into the draft, then either publishes directly for job clips or closes the
 * editor and opens the preview screen. onFailed does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.view.Gravity;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.service.draft.VideoDraftUploadService;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.widget.MentionEditText;

class AutoSaveSuccessCallback implements DraftPublisher.PublishCallback {
	final TougaoAutoSaveActivity activity;

	AutoSaveSuccessCallback(TougaoAutoSaveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		if (VideoDraftUploadService.isUploading()) {
			ToastUtils.show(activity, "你的动作太快了，稍微等一下吧", Gravity.CENTER, 0, 0);
		} else if (!ZhiyueApplication.getInstance().getDraftStore().isNetworkAvailable()) {
			activity.showShortToastRes(R.string.error_network_disable);
		} else {
			// Without a location view the preview gets -1 as the poi id and empty strings for the
			// name and lbs.
			boolean hasNoLocationView = (activity.locationView == null ? true : false);
			String content = activity.contentLabel.getText().toString();
			activity.draft.setAtUserIds(((MentionEditText) activity.contentEdit).getAtUserIds());
			if (activity.isJobClip()) {
				activity.publishArticle();
			} else {
				// The result and back() run before the preview starts, and the mention users are
				// copied into the draft before start passes it on; PreviewNavigateTask opens the
				// same screen with false as the last argument.
				activity.setResult(Activity.RESULT_OK);
				activity.back();
				activity.draft.setAtUsers(((MentionEditText) activity.contentEdit).getMentionUsers());
				TougaoPreviewActivity.start(activity.getActivity(), activity.draft, activity.clipId, activity.userId,
						hasNoLocationView ? -1 : activity.locationView.getPoiId(), hasNoLocationView ? "" : activity.locationView.getLocationName(),
						hasNoLocationView ? "" : activity.locationView.getLbs(), true);
			}
		}
	}

	@Override
	public void onFailed() {
	}


}
