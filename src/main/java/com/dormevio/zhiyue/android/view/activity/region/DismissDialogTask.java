/*
 * Runs two seconds after a location failure: closes the failure notice that onLocationFailed
 * showed, then has the activity display its location-failed state.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Dialog;

class DismissDialogTask implements Runnable {
    final LocationCallbackAdapter outer;
    final Dialog dialog;

    DismissDialogTask(LocationCallbackAdapter locationCallbackAdapter, Dialog dialog) {
        this.outer = locationCallbackAdapter;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.dismiss();
        this.outer.activity.showLocationFailed();
    }
}
