/*
 * Hook the home controller calls once its tabs exist: setupTagView copies them to the floating
 * strip, then a refresh load fetches the first page.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

/**
 * The controller's tabs are ready: the floating tab strip takes them and the feed loads for the
 * selected one.
 */
public class JobResumeTagLoadCallback {
    final ZhipinJobResumeFragment fragment;

    JobResumeTagLoadCallback(ZhipinJobResumeFragment fragment) {
        this.fragment = fragment;
    }

    public void onTagsLoaded() {
        fragment.setupTagView();
        fragment.loadFeed(true);
    }
}
