/*
 * One query for a page of second-hand posts; more and force are fixed at construction and read at
 * query time along with the fragment's trade type.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

/**
 * Loads a page of the user's second-hand posts of the fragment's trade type: the first page, or
 * the next one when more is set. force skips the cached first page.
 */
class SecondHandLoadTask extends AsyncQueryTask<List<ArticleBvo>> {

    final MySecondHandFragment fragment;
    final boolean more;
    final boolean force;

    SecondHandLoadTask(MySecondHandFragment owner, boolean more, boolean force) {
        fragment = owner;
        this.more = more;
        this.force = force;
    }

    @Override
    protected void query(AsyncQueryTask<List<ArticleBvo>>.QueryResult holder) throws Exception {
        // tradeType is read when the query runs, not when the task is built, so a type change in
        // between takes effect; exceptions are not caught and leave query.
        holder.result = fragment.zhiyueModel.getMySecondHands(fragment.tradeType, more, force);
    }
}
