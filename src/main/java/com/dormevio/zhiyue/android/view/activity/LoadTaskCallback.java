/*
 * When SplashLoadTask reports the loaded clips, asks the splash for the delay they call for and
 * schedules entering after it.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.task.SplashLoadTask;

/**
 * The splash load task has loaded the app's columns: entering is scheduled after the delay the
 * columns call for.
 */
class LoadTaskCallback implements SplashLoadTask.LoadListener {
    final SplashActivity activity;

    LoadTaskCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(ClipMetaList clips) {
        // A splash that is already finishing schedules nothing, so a closed splash does not enter
        // the app later.
        if (!activity.isFinishing())
            activity.postDelayedEnter(activity.getDelayMillis(clips));
    }
}
