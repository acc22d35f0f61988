/*
 * Handles the cancel button of the camera-permission dialog that ImagePicker.takePhoto shows. A
 * click does nothing beyond the trace enter and exit calls, and the stored picker is never read.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CancelClickListener implements CuttDialogs.ClickCallback {
    final ImagePicker picker;

    CancelClickListener(ImagePicker imagePicker) {
        this.picker = imagePicker;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
