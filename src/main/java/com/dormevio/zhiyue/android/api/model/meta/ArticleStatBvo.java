/*
 * Serializable counters for comments, agrees and shares, each with a getter and a setter; the
 * setters accept any int, including negative values, without checks.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class ArticleStatBvo implements Serializable {
	private int comments;
	private int agrees;
	private int shares;

	public int getComments() {
		return comments;
	}

	public void setComments(int comments) {
		this.comments = comments;
	}

	public int getAgrees() {
		return agrees;
	}

	public void setAgrees(int agrees) {
		this.agrees = agrees;
	}

	public int getShares() {
		return shares;
	}

	public void setShares(int shares) {
		this.shares = shares;
	}
}
