/*
 * Opens the image gallery on the captured item list at the captured position, hosted by the
 * popup's activity.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.gallery.ImageGalleryLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class ShowListAtClickListener implements View.OnClickListener {

    final VideoPopupView.VoiceControls controls;

    final List items;

    final int position;

    ShowListAtClickListener(VideoPopupView.VoiceControls controls, List items, int position) {
        this.controls = controls;
        this.items = items;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The three nulls and the false are the same on every click; only the list and the start
        // index vary between instances.
        ImageGalleryLauncher.launch(controls.popupView.activity, items, position, null, null, null, false);
        NBSEventTraceEngine.onClickEventExit();
    }

}
