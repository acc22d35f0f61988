/*
 * Like-result handler that redraws the agree-users row with the article's updated users and agree
 * count. It then rebinds the row's click to open the agree-users list for that article.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeViewHelper;

import java.util.List;

class LikeCallback implements LikeViewHelper.LikeViewCallback {
	LikeCallback(LikeClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onBegin() {
	}

	@Override
	public void onLikeResult(boolean addOne, LikeResult likeResult, Article article) {
		List<AgreeUser> users = article.getAgreeUsers();
		owner.activity.showAgreeUsers(users, article.getStat().getAgrees());
		// A new listener is bound on each result, so it holds the article passed back here.
		owner.activity.agreeLayout.setOnClickListener(new OpenAgreeUsersClickListener(this, article));
	}

	final LikeClickListener owner;
}
