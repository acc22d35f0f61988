/*
 * Uploads a drafted audio comment and then updates the comment view reached through host.owner. As
 * an ArticlePostTask.Callback, doPost does the upload and builds an ActionMessage, and onResult
 * reacts to a success flag and a message. Both methods read the owner's model, areaId, showType
 * and callbacks, so the owner must still be usable when they run.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.draft.AudioCommentDraft;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.view.task.ArticlePostTask;

import org.apache.http.HttpException;

class AudioCommentSubmitter implements ArticlePostTask.Callback {

	final CommentView.AudioCommentHost host;

	final AudioCommentDraft draft;

	AudioCommentSubmitter(CommentView.AudioCommentHost host, AudioCommentDraft draft) {
		this.host = host;
		this.draft = draft;
	}

	@Override
	public void onResult(boolean succ, ActionMessage msg) {
		// The submit callback is told first, before showType changes the view.
		if (host.owner.submitCallback != null)
			host.owner.submitCallback.onSubmitted(msg, succ);
		// showType chooses the next step: 1 closes or hides the input and 2 shows the detail view.
		// This branch runs whether or not succ is true.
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

	@Override
	public ActionMessage doPost() throws HttpException,
			ApiRequestException {
		// All upload arguments come from the draft except areaId, which is read from the owner
		// when the post runs.
		ArticleComment comment = host.owner.zhiyueModel.uploadAudio(
				draft.getAudioFile(), draft.getCommentType(),
				draft.getDuration(), draft.getArticleId(),
				draft.getCommentId(), draft.getPostText(), this.host.owner.areaId, draft.getEntry());
		ActionMessage msg;
		// A null comment becomes code -1. Otherwise the code is 0 and the comment, serialized to
		// JSON, goes in the extra field.
		if (comment == null)
			msg = new ActionMessage(-1, "上传失败");
		else {
			msg = new ActionMessage(0, "上传成功");
			// A serialization failure is only logged, so the message still carries code 0 but has
			// no extra.
			try {
				msg.setExtra(JsonSerializer.toJson(comment));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return msg;
	}
}
