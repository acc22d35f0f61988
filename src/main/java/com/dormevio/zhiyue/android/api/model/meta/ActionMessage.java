/*
 * Carries the server's reply to a user action: a status code and message, plus optional parts such
 * as a comment, a reward, an article comment and a result number. Only extra can change after
 * construction; the rest are fixed by the constructors.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.Reward;

/**
 * The server's answer to an action: code 0 is success, message is shown or carries an id.
 */
public class ActionMessage {
	private int code;
	private String message;
	private String extra;
	private CommentBvo commentBvo;
	private int result;
	private Reward reward;
	private ArticleComment articleComment;

	/**
	 * Leaves code at 0, so an empty instance reads as a success.
	 */
	public ActionMessage() {
	}

	public ActionMessage(int code, String message) {
		this.code = code;
		this.message = message;
	}

	/** A copy of another answer. */
	public ActionMessage(ActionMessage other) {
		// Copies field by field; the comment, reward and article comment objects are shared with
		// the source, not duplicated.
		this(other.code, other.message);
		extra = other.extra;
		commentBvo = other.commentBvo;
		result = other.result;
		reward = other.reward;
		articleComment = other.articleComment;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public CommentBvo getCommentBvo() {
		return commentBvo;
	}

	public int getResult() {
		return result;
	}

	public Reward getReward() {
		return reward;
	}

	public ArticleComment getArticleComment() {
		return articleComment;
	}
}
