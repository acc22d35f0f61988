/*
 * Handles the confirm button of the unfollow dialog opened by FollowClickListener2. It sends the
 * follow request with the current follow value and the article's item id, and
 * UnfollowResponseCallback updates the button when the reply arrives.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UnfollowConfirmListener implements CuttDialogs.ClickCallback {
    final FollowClickListener2 owner;

    UnfollowConfirmListener(FollowClickListener2 followClickListener2) {
        this.owner = followClickListener2;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Reaches the activity through the owning FollowClickListener2.
        ArticleQuestionAnswersActivity articleQuestionAnswersActivity = this.owner.activity;
        articleQuestionAnswersActivity.zhiyueModel.helpUserFollow(this.owner.activity, this.owner.activity.article.getItemId(), this.owner.activity.follow, new UnfollowResponseCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
