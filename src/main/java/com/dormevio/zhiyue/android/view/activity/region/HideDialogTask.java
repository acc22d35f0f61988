/*
 * Runs five seconds after a location retry: closes the shared progress dialog and reloads regions
 * using the activity's current lbs string.
 */
package com.dormevio.zhiyue.android.view.activity.region;

class HideDialogTask implements Runnable {
    final LocationCallbackAdapter outer;

    HideDialogTask(LocationCallbackAdapter locationCallbackAdapter) {
        this.outer = locationCallbackAdapter;
    }

    @Override
    public void run() {
        this.outer.dialog.dismiss();
        this.outer.activity.loadRegionsByLocation(this.outer.activity.lbs);
    }
}
