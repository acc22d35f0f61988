/*
 * Opens the article-posts list for the signed-in user when a friend-update row is tapped, scoped
 * to the update date carried by the message's friend-article update.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.article.ArticlePostsListActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FriendUpdateClickListener implements View.OnClickListener {
    FriendUpdateClickListener(MessageAdapter.FriendUpdateHolder holder, Message message, Activity activity) {
        this.holder = holder;
        this.message = message;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The user id comes from the application singleton's model delegate, so it is the current
        // user's id, not one read from the message.
        String userId = ZhiyueApplication.getInstance().getModelDelegate().getUserId();
        // The message must hold a friend-article update; its update date is passed on as a string.
        String updateDate = this.message.getFriendArticleUpdate().getUpdateDate();
        // The fourth argument is a fixed string passed through unchanged to the list activity.
        ArticlePostsListActivity.start(this.activity, userId, updateDate, "10000");
        NBSEventTraceEngine.onClickEventExit();
    }

    final MessageAdapter.FriendUpdateHolder holder;
    final Message message;
    final Activity activity;
}
