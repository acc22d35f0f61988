/*
 * Receives the outcome of a region selection and finishes the chooser. In most cases the region is
 * returned to the caller as JSON with RESULT_OK and a clip reload starts. If the app is of type 3
 * and the region belongs to another app, the app instead switches to the region's app and result
 * code 10 is set. Afterwards a FixNavActivity host keeps running and forwards the region to its
 * guide dialog, while any other host is finished.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.AppContext;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.constant.ApiConstants;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.launcher.AppLauncher;
import com.dormevio.zhiyue.android.view.activity.vip.GuideDialog;
import com.dormevio.zhiyue.android.view.task.AppTypeLoadTask;
import com.dormevio.zhiyue.android.view.task.AppClipsLoadTask;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RegionSelectCallback implements AppTypeLoadTask.RegionSelectListener {
    final RegionListAdapter3.RegionViewHolder holder;

    RegionSelectCallback(RegionListAdapter3.RegionViewHolder regionViewHolder) {
        this.holder = regionViewHolder;
    }

    @Override
    public void onRegionSelected(PortalRegion region) {
        // A null region means the selection failed; only a toast is shown and the activity stays
        // open.
        if (region == null) {
            ToastUtils.show(this.holder.adapter.activity, (int) R.string.set_region_failed);
        } else {
            boolean bSuccess = false;
            if (this.holder.adapter.app.getRootConfig().getAppType() == 3) {
                bSuccess = true;
            }
            // Example: type 3 with current app id A and region app id B takes the switch branch;
            // type 3 with both ids A, or any other type, returns the region.
            if (!bSuccess || StringUtils.equals(this.holder.adapter.app.getAppId(), region.getAppId())) {
                Intent data = new Intent();
                String regionJson = "";
                try {
                    // If serialization fails, the extra carries the empty string.
                    regionJson = JsonSerializer.toJson(region);
                } catch (ApiException e) {
                    e.printStackTrace();
                }
                data.putExtra("PORTAL_REGION", regionJson);
                this.holder.adapter.activity.setResult(Activity.RESULT_OK, data);
                this.holder.adapter.app.setCacheEnabled(true);
                try {
                    // Failures while starting the clip load are swallowed, so the result set above
                    // still stands.
                    NBSAsyncTaskInstrumentation.execute(new AppClipsLoadTask(this.holder.adapter.app.getModelDelegate(), ApiConstants.LoadPolicy.REMOTE_FIRST, this.holder.adapter.app.isCached(), this.holder.adapter.app.isLocked(), true).setCallback(new RegionClipsCallback(this)), new Void[0]);
                } catch (Exception e2) {
                }
            } else {
                this.holder.adapter.app.getSettings().setAppId(region.getAppId());
                // Captured before switchApp so that the previous session is the one terminated.
                AppContext session = this.holder.adapter.app.getCurrentApp();
                boolean isTerminate = this.holder.adapter.app.isNonDefaultApp();
                AppLauncher.switchApp(this.holder.adapter.activity, region.getAppId());
                this.holder.adapter.activity.setResult(10);
                if (isTerminate) {
                    session.onTerminate();
                    session.finish();
                }
            }
            // A FixNavActivity is not finished; only the adapter's guide dialog is dismissed, and
            // an attached GuideDialog fragment is given the region id.
            if (this.holder.adapter.activity instanceof FixNavActivity) {
                if (this.holder.adapter.guideDialog != null) {
                    this.holder.adapter.guideDialog.dismiss();
                }
                GuideDialog fragment = ((FixNavActivity) this.holder.adapter.activity).getGuideDialog();
                if (fragment != null && fragment.isAdded()) {
                    fragment.onRegionSelected(region.getId());
                    return;
                }
                return;
            }
            this.holder.adapter.activity.finish();
        }
    }
}
