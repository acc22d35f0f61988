/*
 * Opens GrabResultActivity for the tapped article, passing its item id, id and status. It serves
 * the jump button that GrabItemBinder binds on cat 7 rows.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.activity.grab.GrabResultActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GrabResultClickListener implements View.OnClickListener {
	final GrabItemBinder binder;
	final Article article;

	GrabResultClickListener(GrabItemBinder binder, Article article) {
		this.binder = binder;
		this.article = article;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The status is read from the Article captured at bind time, so a later change shows here
		// only after the row is bound again.
		GrabResultActivity.start(binder.owner.getActivity(),
				article.getItemId(), article.getId(), article.getStatus());
		NBSEventTraceEngine.onClickEventExit();
	}
}
