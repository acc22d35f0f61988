/*
 * Relays trimmer callbacks for one trim run to VideoEditActivity: ih returns the path as the
 * activity result and finishes, ds and r hand errors and progress to the UI thread, and LC closes
 * the progress dialog.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.app.Activity;
import android.content.Intent;

class TrimResultListener implements com.qiniu.pili.droid.shortvideo.ad {
    final VideoEditActivity activity;
    /**
     * Kept so TrimErrorRunnable can decide whether a failed run is retried in the other mode.
     */
    final com.qiniu.pili.droid.shortvideo.r.a_2 mode;

    TrimResultListener(VideoEditActivity activity, com.qiniu.pili.droid.shortvideo.r.a_2 mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void ih(String path) {
        this.activity.progressDialog.dismiss();
        this.activity.setResult(Activity.RESULT_OK, (new Intent()).putExtra("path", path).putExtra("trimed", true));
        this.activity.finish();
    }

    @Override
    public void ds(int errorCode) {
        this.activity.runOnUiThread(new TrimErrorRunnable(this, errorCode));
    }

    @Override
    public void LC() {
        this.activity.progressDialog.dismiss();
    }

    @Override
    public void r(float progress) {
        this.activity.runOnUiThread(new TrimProgressRunnable(this, progress));
    }
}
