/*
 * Handles the remind button on a waiting grab row. An article already subscribed only produces a
 * message. Otherwise the row holder and article are put into the fragment's pendingArticles.
 * Anonymous users are then sent to VipLoginActivity with the fragment's login request code, while
 * other users subscribe at once through doSubscribe.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubscribeClickListener implements View.OnClickListener {

	final GrabItemBinder binder;
	final Article article;
	final GrabListFragment.GrabViewHolder holder;

	SubscribeClickListener(GrabItemBinder binder, Article article,
			GrabListFragment.GrabViewHolder holder) {
		this.binder = binder;
		this.article = article;
		this.holder = holder;

	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The subscribed value comes from the Article captured at bind time, not from a fresh
		// query.
		if (article.getSubscribed() == 1) {
			binder.owner.showMessage("您已设置过提醒");
		} else {
			binder.owner.pendingArticles.put(holder, article);
			if (binder.owner.zhiyueModel.isUserAnonymous()) {
				VipLoginActivity.start(binder.owner.getActivity(),
						binder.owner.loginRequestCode);
			} else {
				binder.owner.doSubscribe();
			}
		}
		NBSEventTraceEngine.onClickEventExit();
	}

}
