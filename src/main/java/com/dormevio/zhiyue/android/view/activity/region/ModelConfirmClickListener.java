/*
 * Confirm-button callback for the dialog RegionItemClickListener3 opens when the root config
 * reports app type 5; that branch is checked before any other.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.view.task.AppTypeLoadTask;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ModelConfirmClickListener implements CuttDialogs.ClickCallback {
    final RegionItemClickListener3 outer;
    final AppTypeLoadTask loader;

    ModelConfirmClickListener(RegionItemClickListener3 regionItemClickListener3, AppTypeLoadTask appTypeLoadTask) {
        this.outer = regionItemClickListener3;
        this.loader = appTypeLoadTask;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Asks the loader, built on the application's model delegate, to select the tapped region;
        // the outcome is delivered to the item's select listener.
        this.loader.selectRegion(this.outer.region.getId(), this.outer.selectListener);
        NBSEventTraceEngine.onClickEventExit();
    }
}
