/*
 * Base screen for menus of the app's columns. onCreate keeps the application and its model, which
 * onPostCreate needs to start a local-first load of the columns. The load's callback hands the
 * outcome to onClipsLoaded, which either shows a load-failed toast or passes the list to the
 * subclass's refreshClips. onResume posts a runnable that checks the columns again on every return
 * to the screen.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.os.Bundle;
import android.os.Handler;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.constant.ApiConstants;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.task.AppClipsLoadTask;

/**
 * A screen built on the app's columns: loads them on create and checks for changed columns each
 * time it comes back.
 */
public abstract class AbstractMenuActivity extends ZhiyueActivity {
    ZhiyueApplication application;
    ZhiyueModel zhiyueModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any use of application or zhiyueModel, so subclasses call super.onCreate
        // first.
        application = (ZhiyueApplication) getApplication();
        zhiyueModel = application.getModelDelegate();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Uses the LOCAL_FIRST policy with the app's cached and locked flags. It runs after
        // onCreate, so zhiyueModel is already set.
        new AppClipsLoadTask(zhiyueModel, ApiConstants.LoadPolicy.LOCAL_FIRST, application.isCached(),
                application.isLocked(), false).setCallback(new MenuClipCallback(this)).execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting defers the check until the current message on this thread has finished, rather
        // than running it inside onResume.
        new Handler().post(new MenuLoadRunnable(this, application));
    }

    void onClipsLoaded(Exception e, ClipMetaList clips) {
        // Either an error or a null list counts as a failure, so refreshClips is only ever called
        // with a non-null list.
        if (e != null || clips == null)
            ToastUtils.showLoadFailed(this);
        else
            refreshClips(clips);
    }

    /** Shows the given columns. */
    abstract void refreshClips(ClipMetaList clips);
}
