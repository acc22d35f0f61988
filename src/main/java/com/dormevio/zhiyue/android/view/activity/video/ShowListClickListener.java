/*
 * Opens the image gallery on the captured item list, always starting at the first item, hosted by
 * the popup's activity.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.gallery.ImageGalleryLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class ShowListClickListener implements View.OnClickListener {

    final VideoPopupView.VoiceControls controls;

    final List items;

    ShowListClickListener(VideoPopupView.VoiceControls controls, List items) {
        this.controls = controls;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The start index is fixed at 0, while ShowListAtClickListener passes a caller-chosen
        // index instead.
        ImageGalleryLauncher.launch(controls.popupView.activity, items, 0, null, null, null, false);
        NBSEventTraceEngine.onClickEventExit();
    }

}
