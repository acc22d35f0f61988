/*
 * Broadcast receiver that mirrors upload progress in TougaoPreviewActivity, acting only on the
 * UiUpdateService action for the activity's own clipId. Status 1 shows the progress view with
 * sending text. Status 2 shows success and hides the view after three seconds, records the article
 * id, score and exp, and finishes any open ArticleForumActivity pages. Status 3 shows the retry
 * view, and other statuses are ignored.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.HomeActivityHolder;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.helper.UploadIntentHelper;

import java.util.List;

class UploadStatusReceiver2 extends BroadcastReceiver {
	UploadStatusReceiver2(TougaoPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (StringUtils.equals(intent.getAction(),
				"post.intent.action.UiUpdateService")
				&& StringUtils.equals(activity.clipId,
						UploadIntentHelper.getClipId(intent))) {
			int status = UploadIntentHelper.getStatus(intent);
			Logger.d("uploadstat", status + "");
			switch (status) {
			// 发送中
			case 1:
				activity.retryView.setVisibility(View.GONE);
				// createProgressView runs before progressText is used; the failure case calls it
				// only when progressView is null.
				activity.createProgressView();
				activity.progressText.setText("正在发送...");
				activity.progressView.setVisibility(View.VISIBLE);
				break;
			// 发送成功
			case 2:
				activity.createProgressView();
				activity.progressText.setText("发送成功");
				// new Handler() binds to the receiving thread's looper and posts the dismissal
				// 3000 ms later.
				new Handler().postDelayed(new DismissProgressRunnable(this), 3000);
				if (StringUtils.isNotBlank(UploadIntentHelper
						.getArticleId(intent))) {
					// The article id is replaced only when the intent carries a non-blank one.
					activity.articleId = UploadIntentHelper
							.getArticleId(intent);
				}
				// 关闭已打开的论坛文章页面
				List<Activity> activities = HomeActivityHolder.getInstance()
						.getActivities();
				if (null != activities && activities.size() > 0) {
					for (Activity active : activities) {
						if (active instanceof ArticleForumActivity) {
							((ArticleForumActivity) active).finish();
						}
					}
				}
				activity.score = intent.getStringExtra("score");
				activity.exp = intent.getStringExtra("exp");
				activity.setSendResult(true);
				break;
			// 发送失败
			case 3:
				if (null == activity.progressView) {
					activity.createProgressView();
				}
				String txt = intent.getStringExtra("fail");
				if (StringUtils.isNotBlank(txt)) {
					// Without a failure text, the retry view keeps its existing text.
					activity.retryView.setText(txt + "，请点击重新发送...");
				}
				activity.progressView.setVisibility(View.GONE);
				activity.retryView.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
	}

	final TougaoPreviewActivity activity;
}
