package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * Runs an AppClipsUpdateTask when posted; it keeps the activity and application for that task to use.
 */
class MenuLoadRunnable implements Runnable {
    final AbstractMenuActivity activity;
    final ZhiyueApplication application;

    MenuLoadRunnable(AbstractMenuActivity activity, ZhiyueApplication application) {
        this.activity = activity;
        this.application = application;
    }

    @Override
    public void run() {
        new AppClipsUpdateTask(this)
                .execute();
    }
}
