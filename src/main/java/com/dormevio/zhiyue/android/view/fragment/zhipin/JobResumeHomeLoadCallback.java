/*
 * Receives the home data and builds the page in order: hide the error view, store homeBvo, update
 * the company, the main controller, the bottom bar and the resume prompt, then bind the
 * controller.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.zhipin.HomeBvo;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Shows the loaded home data and goes on to the tabs and the feed; a failure shows the retry view.
 */
class JobResumeHomeLoadCallback implements AsyncQueryTask.AsyncQueryCallback<HomeBvo> {
    final ZhipinJobResumeFragment fragment;

    JobResumeHomeLoadCallback(ZhipinJobResumeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, HomeBvo result, int count) {
        // A detached fragment drops the result, because every later step needs its activity.
        if (fragment.getActivity() == null) {
            return;
        }
        if (e != null || result == null) {
            // On failure the refresh spinner is stopped here, since no feed load follows to stop
            // it.
            fragment.feedAdapter.stopRefresh();
            fragment.loadFailedHelper.setState(View.VISIBLE, false);
            return;
        }
        fragment.loadFailedHelper.setState(View.GONE, false);
        fragment.homeBvo = result;
        fragment.updateUserCorp(result);
        fragment.setHomeBvoToMainController(result);
        fragment.updateBottomPost();
        fragment.showCreationResumeDialog();
        fragment.bindController();
    }
}
