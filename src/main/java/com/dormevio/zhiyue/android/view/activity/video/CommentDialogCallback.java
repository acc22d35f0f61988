/*
 * Reacts to the activity's comment dialog. Picking a comment switches the activity to reply mode:
 * the comment id goes to commentHelper and replyCommentId, the comment list is reduced to one
 * ReplyInfo header, and the input panel shows. showCommentInput shows the panel, toggles the soft
 * keyboard and focuses the text field.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;

class CommentDialogCallback implements CommentDialog.Callback {
	final CommentDialogClickListener parent;

	CommentDialogCallback(CommentDialogClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onCommentSelected(ArticleComment ac) {
		String commentId = ac.getId();
		String userName = ac.getUser().getName();
		// Names longer than 10 characters are cut to 10 plus two dots; a 12-character name keeps
		// its first 10.
		if (userName.length() > 10) {
			userName = userName.substring(0, 10) + "..";
		}

		String replyText = "回复 " + userName + "：";
		// Clearing first leaves the new reply header as the only item, which is then scrolled to.
		parent.activity.commentList.clearItems();
		parent.activity.commentHelper.setReplyId(commentId);
		parent.activity.replyCommentId = commentId;
		com.dormevio.zhiyue.android.view.activity.article.comment.reply.ReplyInfo atvc = new com.dormevio.zhiyue.android.view.activity.article.comment.reply.ReplyInfo(replyText, parent.activity.articleBvo.getId(), commentId, parent.activity.articleBvo.getItemId());
		parent.activity.commentList.addItem(atvc);
		parent.activity.commentList.scrollToLatest(atvc);
		parent.activity.commentInputContainer.setVisibility(View.VISIBLE);
		parent.activity.commentInputPanel.setVisibility(View.VISIBLE);
	}

	@Override
	public void showCommentInput() {
		parent.activity.commentInputContainer.setVisibility(View.VISIBLE);
		parent.activity.commentInputPanel.setVisibility(View.VISIBLE);
		EditText text = (EditText) parent.activity.commentInputPanel.findViewById(R.id.text);
		InputMethodManager imm = (InputMethodManager) text.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		text.requestFocus();
	}
}
