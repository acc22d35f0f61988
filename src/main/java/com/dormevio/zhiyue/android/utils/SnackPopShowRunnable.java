/*
 * Runs on the UI thread to display one notice. It skips a null or finishing activity, since the
 * activity may have closed after the post. Otherwise it builds a fresh PopupDialog, stores it in
 * the queue's popWindow, and shows it at the bottom of the activity's decor view with no offset.
 */
package com.dormevio.zhiyue.android.utils;

import android.app.Activity;

import com.dormevio.zhiyue.android.utils.im.NotifyDataMeta;

class SnackPopShowRunnable implements Runnable {

    final SnackPopQueue queueOwner;
    final Activity activity;
    final NotifyDataMeta meta;

    SnackPopShowRunnable(SnackPopQueue queueOwner, Activity activity, NotifyDataMeta meta) {
        this.queueOwner = queueOwner;
        this.activity = activity;
        this.meta = meta;
    }

    @Override
    public void run() {
        if (activity == null || activity.isFinishing())
            return;
        queueOwner.popWindow = new PopupDialog(activity);
        queueOwner.popWindow.show(activity.getWindow().getDecorView(), meta, 0);
    }
}
