/*
 * Posts a text comment with optional images for the comment view reached through host.owner.
 * doPost first uploads the draft's images. If that upload returns a message, the message is
 * returned as is; otherwise the comment is sent using the uploader's image text. onResult hides
 * the loading view and reports the result to the owner. On success it also disables sending,
 * refreshes the comments and closes or hides the input, and it always notifies submitCallback
 * last.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.TextImageCommentDraft;
import com.dormevio.zhiyue.android.service.draft.DraftImageUploader;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;
import com.dormevio.zhiyue.android.view.task.ArticlePostTask;

import org.apache.http.HttpException;

class TextImageCommentSubmitter implements ArticlePostTask.Callback {

	TextImageCommentSubmitter(CommentView.TextImageCommentHost host,
			TextImageCommentDraft textImageCommentDraft) {
		this.host = host;
		this.draft = textImageCommentDraft;
	}

	final CommentView.TextImageCommentHost host;

	final TextImageCommentDraft draft;

	@Override
	public void onResult(boolean succ, ActionMessage msg) {
		host.owner.setLoading(true);
		// The loading view is hidden whatever the outcome; the null check covers an owner without
		// one.
		if (null != host.owner.loadingView) {
			host.owner.loadingView.setVisibility(View.INVISIBLE);
		}

		host.owner.onSubmitResult(succ);
		if (succ) {
			host.owner.inputBar.setSendEnabled(false);

			// The text input is cleared only for a top-level comment, where the parent id is "0".
			if (null != host.owner.textListener
					&& StringUtils.equals(host.owner.getParentId(), "0")) {
				host.owner.textListener.setText("");
			}

			if (host.owner.activity instanceof VipMessageCenterActivity) {
				host.owner.refreshComments(host.owner.getArticleId(),
						host.owner.getItemId(), host.owner.getParentId());
			} else {
				host.owner.refreshComments(host.owner.getArticleId(),
						host.owner.getItemId(), host.owner.getParentId());
			}
			// showType takes effect only after a successful post; 1 closes or hides the input and
			// 2 shows the detail view.
			if (host.owner.showType == 1)
			{
				if (host.owner.finishAfterSend)
					host.owner.closeOnSend();
				else
					host.owner.setVisible(false);
			} else if (host.owner.showType == 2)
			{
				host.owner.showDetailOnSend();
			} else if (host.owner.showType == 3)
			{

			}
		}

		// Unlike the audio submitter, this notifies the callback after the view updates have run.
		if (host.owner.submitCallback != null) {
			host.owner.submitCallback.onSubmitted(msg, succ);
		}
	}

	@Override
	public ActionMessage doPost() throws HttpException,
			ApiRequestException {
		// The uploader's imageText field is read after the upload, so the same instance must serve
		// both the upload and the comment call.
		DraftImageUploader uploader = new DraftImageUploader();
		ActionMessage t = uploader.uploadImagesSemicolonSeparated(
				host.owner.zhiyueModel, draft.getImages());
		// The comment is posted only when the upload returns null; any non-null message from the
		// upload is returned instead, and the comment is not sent.
		if (t == null)
			return host.owner.zhiyueModel.commentArticle(
					draft.getArticleId(), draft.getArticleItemId(),
					draft.getCommentId(), draft.getPostText(), false,
					uploader.imageText, draft.getCommentType(),
					draft.getAreaId(), draft.getEntry(),
					draft.getAtUserIds());
		else
			return t;
	}
}
