/*
 * Handles the follow button by checking the activity's follow field. When follow is 1, it first
 * shows a confirm dialog, and that dialog's UnfollowConfirmListener sends the request. Otherwise
 * it sends the follow request at once, and FollowResponseCallback updates the button when the
 * reply arrives.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FollowClickListener2 implements View.OnClickListener {
    final ArticleQuestionAnswersActivity activity;

    FollowClickListener2(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (this.activity.follow == 1) {
            CuttDialogs.showSimpleDialog(this.activity, (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE), "确定要取消关注吗?", "", "确定", true, new UnfollowConfirmListener(this));
        } else {
            ArticleQuestionAnswersActivity articleQuestionAnswersActivity = this.activity;
            // Sends the current follow value together with the article's item id. The response
            // callback flips the value on success.
            articleQuestionAnswersActivity.zhiyueModel.helpUserFollow(this.activity, this.activity.article.getItemId(), this.activity.follow, new FollowResponseCallback(this));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
