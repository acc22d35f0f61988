/*
 * Broadcast receiver that follows the send status of the editing activity's clip. Status 1 shows a
 * sending dialog that cannot be cancelled by the back key or an outside touch. Status 2 closes the
 * editor and opens the exact push screen for the returned job id, unless autoSaveEnabled is set.
 * Status 3 dismisses the dialog; broadcasts with another action or clip id are ignored.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.helper.UploadIntentHelper;
import com.dormevio.zhiyue.android.view.activity.job.ExactPushActivity;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;

class UploadStatusReceiver extends BroadcastReceiver {
	final TougaoAutoSaveActivity activity;

	UploadStatusReceiver(TougaoAutoSaveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// The clip id check keeps status updates for other clips from touching this screen.
		if (StringUtils.equals(action, "post.intent.action.UiUpdateService")
				&& StringUtils.equals(activity.clipId, UploadIntentHelper.getClipId(intent))) {
			// Status values other than 1, 2 and 3 fall through with no effect.
			switch (UploadIntentHelper.getStatus(intent)) {
			// 开始发送
			case 1:
				// The dialog is created once and reused on repeated status 1 broadcasts; its
				// cancel button dismisses it through DismissDialogClickListener.
				if (activity.dialog == null) {
					activity.dialog = CuttDialogs.createLoadingDialogWithCancel(activity.getActivity(), activity.getLayoutInflater(),
							R.string.msg_sending, new DismissDialogClickListener(this));
				}
				activity.dialog.show();
				// The back key and outside touches cannot close it; only the cancel button or a
				// later status broadcast can.
				activity.dialog.setCancelable(false);
				activity.dialog.setCanceledOnTouchOutside(false);
				break;
			// 发送成功
			case 2:
				if (!activity.autoSaveEnabled) {
					if (activity.dialog != null) {
						// The dismiss listener is cleared first, so whatever listener was set does
						// not run on this programmatic close.
						activity.dialog.setOnDismissListener(null);
						activity.dialog.dismiss();
					}
					activity.setResult(Activity.RESULT_OK);
					activity.back();
					String jobId = UploadIntentHelper.getJobId(intent);
					ExactPushActivity.start(activity.getActivity(), jobId);
				}
				break;
			// 发送失败
			case 3:
				if (activity.dialog != null) {
					activity.dialog.setOnDismissListener(null);
					activity.dialog.dismiss();
				}
				break;
			}
		}
	}

}
