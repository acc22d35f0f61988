/*
 * Background check of the app's columns, started for a ClipsLoadRunnable. doInBackground asks the
 * model whether the columns changed, passing the app's cached and locked flags. onPostExecute, on
 * the UI thread, refreshes the owner's controller's dynamic menu only when the answer is true.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * Checks the server for changed app clips and refills the menu when they changed.
 */
class ClipsLoadTask extends AsyncTask<Void, Void, Boolean> {
    final ClipsLoadRunnable owner;

    ClipsLoadTask(ClipsLoadRunnable owner) {
        this.owner = owner;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        ZhiyueApplication application = owner.controller.application;
        return application.getModelDelegate().checkAndUpdateAppClips(application.isCached(), application.isLocked());
    }

    @Override
    protected void onPostExecute(Boolean changed) {
        // A null result counts as unchanged, which also keeps the unboxing of changed from
        // failing.
        if (changed != null && changed)
            owner.controller.refreshDynamicMenu();
    }
}
