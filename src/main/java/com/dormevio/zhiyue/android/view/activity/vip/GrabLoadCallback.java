/*
 * Receives a finished page query for MyGrabFragment and writes it into the fragment's list helper.
 * A load-more result is appended and anything else replaces the list. Auto-loading stays on while
 * pages keep bringing items, and the empty layout follows whether the list holds anything.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

/**
 * A page of grabs: the result is the page's list, count the items it brought (0: no more). An
 * empty first page shows the empty layout.
 */
class GrabLoadCallback implements AsyncQueryTask.AsyncQueryCallback {

    final MyGrabFragment fragment;

    GrabLoadCallback(MyGrabFragment owner) {
        fragment = owner;
    }

    @Override
    public void handle(Exception exception, Object result, int count) {
        // Read before stopRefresh runs, so the choice between append and replace follows the
        // helper's state at the moment the result arrived.
        boolean more = fragment.mHelper.isLoading();
        fragment.mHelper.stopRefresh();
        // The spinner is stopped first, even for a detached fragment, and only then is the view
        // work skipped.
        if (!fragment.isAdded()) {
            return;
        }
        if (exception != null) {
            ToastUtils.showError(fragment.getActivity(), exception);
            return;
        }
        List<Article> page = (List<Article>) result;
        fragment.isFirstLoad = false;
        if (more) {
            fragment.mHelper.appendData(page);
        } else {
            fragment.mHelper.setData(page);
        }
        // Example: a first page of 0 items gives setData(empty) and turns auto-load off, and
        // because the data count is 0 the empty layout is shown.
        fragment.mHelper.setAutoLoad(count > 0);
        if (fragment.mHelper.getDataCount() == 0) {
            fragment.setEmpty();
            fragment.mEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.mEmptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBegin() {
    }
}
