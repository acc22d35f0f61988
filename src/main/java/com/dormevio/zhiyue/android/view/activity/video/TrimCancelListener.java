/*
 * When the dialog it is attached to is cancelled, calls ayd on the activity's shortVideoTrimmer
 * and changes nothing else.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.content.DialogInterface;

class TrimCancelListener implements DialogInterface.OnCancelListener {
    final VideoEditActivity activity;

    TrimCancelListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.shortVideoTrimmer.ayd();
    }
}
