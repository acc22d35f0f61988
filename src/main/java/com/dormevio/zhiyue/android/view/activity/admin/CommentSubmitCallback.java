/*
 * Handles a sent comment for TougaoPreviewActivity by placing it into the comment list, then
 * hiding the comment panel and refreshing the reply count. The branch depends on the comment
 * dialog's reverseOrder flag. In normal order the returned CommentBvo is transformed and appended.
 * In reverse order the message's extra JSON is parsed and inserted.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.view.activity.article.input.CommentCountView;
import com.dormevio.zhiyue.android.view.activity.article.comment.CommentSender;

class CommentSubmitCallback implements CommentSender.ArticleCommentCallback {
	CommentSubmitCallback(TougaoPreviewActivity activity, CommentCountView replyHandler) {
		this.activity = activity;
		this.replyHandler = replyHandler;
	}

	@Override
	public void onCommentSent(ActionMessage msg, boolean hasComment) {
		try {
			// activity.commentDialog must already exist, which happens once the article load has
			// rendered.
			if (!activity.commentDialog.reverseOrder) {
				CommentBvo commentBvo = msg.getCommentBvo();
				if (commentBvo != null) {
					// The comment gets a UserInfo built from the current user, since it is added
					// to the list locally rather than reloaded.
					ArticleComment comment = ArticleBuilder.transform(commentBvo);

					if (comment != null) {
						UserInfo user = new UserInfo(ZhiyueApplication.getInstance().getModelDelegate().getUser());
						comment.setUser(user);
					}

					activity.commentController.addComment(comment);
				} else {
					// When the message carries no CommentBvo, the whole list is refreshed instead.
					activity.commentController.refresh();
				}
			} else {
				// With a blank extra in reverse order nothing is inserted, but the panel is still
				// hidden and the count still updated.
				if (StringUtils.isNotBlank(msg.getExtra())) {
					ArticleComment comment = JsonUtils.fromJson(msg.getExtra(), ArticleComment.class);

					if (comment != null) {
						UserInfo user = new UserInfo(activity.zhiyueModel.getUser());
						comment.setUser(user);
					}

					activity.commentController.insertComment(comment);
				}
			}

			activity.commentPanel.setVisible(false);
			replyHandler.updateCount();
		} catch (ApiRequestException e) {
			e.printStackTrace();
		}
	}

	final TougaoPreviewActivity activity;
	final CommentCountView replyHandler;
}
