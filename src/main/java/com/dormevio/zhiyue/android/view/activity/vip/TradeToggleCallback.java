/*
 * Handles the reply to a trade close or reopen request for one article.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Reflects an accepted trade close/reopen in the post and its row.
 */
class TradeToggleCallback implements AsyncQueryTask.AsyncQueryCallback {

    final MySecondHandFragment fragment;
    final ArticleBvo article;

    TradeToggleCallback(MySecondHandFragment owner, ArticleBvo article) {
        fragment = owner;
        this.article = article;
    }

    @Override
    public void handle(Exception exception, Object result, int count) {
        ActionMessage message = (ActionMessage) result;
        // Only code 0 counts as accepted.
        if (exception == null && message != null && message.getCode() == 0) {
            // The flag is flipped locally instead of reloading, so a closed trade becomes open and
            // the reverse. notifyDataSetChanged rebinds the rows, so SecondHandDataSource shows
            // the matching button text.
            article.setTradeClosed(!article.isTradeClosed());
            fragment.listHelper.notifyDataSetChanged();
        } else if (fragment.isAdded()) {
            ToastUtils.show(fragment.getActivity(), "操作失败");
        }
    }

    @Override
    public void onBegin() {
    }
}
