/*
 * Click handler for an unselected region row. It picks which model backs a new AppTypeLoadTask and
 * which confirm dialog to show, based on the root config's app type and on whether the app is a
 * non-default one. Nothing is selected on the tap itself; the chosen confirm listener calls
 * selectRegion only when the user confirms. The result goes to the select listener passed in,
 * which RegionViewHolder.bind sets to a RegionSelectCallback. All four confirm listeners read this
 * object's region and selectListener fields.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.AppContext;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.AppTypeLoadTask;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RegionItemClickListener3 implements View.OnClickListener {
    /**
     * Gives access to the adapter's app, activity and inflater through the holder.
     */
    final RegionListAdapter3.RegionViewHolder holder;
    final PortalRegion region;
    final AppTypeLoadTask.RegionSelectListener selectListener;

    RegionItemClickListener3(RegionListAdapter3.RegionViewHolder regionViewHolder, PortalRegion portalRegion, AppTypeLoadTask.RegionSelectListener regionSelectListener) {
        this.holder = regionViewHolder;
        this.region = portalRegion;
        this.selectListener = regionSelectListener;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // A region without an app id cannot be selected; the exit call is made before returning so
        // that every enter has a matching exit.
        if (StringUtils.isBlank(this.region.getAppId())) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        AppTypeLoadTask loader;
        // App type 5 is tested first, so it wins even for a non-default app.
        if (this.holder.adapter.app.getRootConfig().getAppType() == 5) {
            loader = new AppTypeLoadTask(this.holder.adapter.app.getModelDelegate(), this.holder.adapter.app);
            CuttDialogs.showSimpleDialog(this.holder.adapter.activity, this.holder.adapter.inflater, this.holder.adapter.activity.getString(R.string.region_confirm_title), String.format(this.holder.adapter.activity.getString(R.string.region_confirm), new Object[]{this.region.getName()}), this.holder.adapter.activity.getString(R.string.region_confirm_btn), true, new ModelConfirmClickListener(this, loader));
        } else if (this.holder.adapter.app.isNonDefaultApp() && (this.holder.adapter.app.getRootConfig().getAppType() != 4 || !this.holder.adapter.app.getConfig().isRegionEnabled())) {
            if (StringUtils.equals(this.holder.adapter.app.getAppId(), this.region.getAppId())) {
                ZhiyueModel model;
                // Uses the parent app's model when the current app has a parent, otherwise the
                // application's model delegate.
                AppContext session = this.holder.adapter.app.getCurrentApp().getParentApp();
                if (session == null) {
                    model = this.holder.adapter.app.getModelDelegate();
                } else {
                    model = session.getModel();
                }
                loader = new AppTypeLoadTask(model, this.holder.adapter.app);
                CuttDialogs.showSimpleDialog(this.holder.adapter.activity, this.holder.adapter.inflater, this.holder.adapter.activity.getString(R.string.region_confirm_title), String.format(this.holder.adapter.activity.getString(R.string.region_confirm), new Object[]{this.region.getName()}), this.holder.adapter.activity.getString(R.string.region_confirm_btn), true, new SameAppConfirmClickListener(this, loader));
            } else {
                ZhiyueModel model2;
                AppContext session2 = this.holder.adapter.app.getCurrentApp().getParentApp();
                if (session2 == null) {
                    model2 = this.holder.adapter.app.getModelDelegate();
                } else {
                    model2 = session2.getModel();
                }
                loader = new AppTypeLoadTask(model2, this.holder.adapter.app);
                // The change-app message carries no region name, unlike the other three dialogs,
                // which format the name into the confirm text.
                CuttDialogs.showSimpleDialog(this.holder.adapter.activity, this.holder.adapter.inflater, this.holder.adapter.activity.getString(R.string.region_confirm_title), this.holder.adapter.activity.getString(R.string.region_app_change_confirm), this.holder.adapter.activity.getString(R.string.region_confirm_btn), true, new AppChangeConfirmClickListener(this, loader));
            }
        } else {
            loader = new AppTypeLoadTask(this.holder.adapter.app.getModelDelegate(), this.holder.adapter.app);
            CuttDialogs.showSimpleDialog(this.holder.adapter.activity, this.holder.adapter.inflater, this.holder.adapter.activity.getString(R.string.region_confirm_title), String.format(this.holder.adapter.activity.getString(R.string.region_confirm), new Object[]{this.region.getName()}), this.holder.adapter.activity.getString(R.string.region_confirm_btn), true, new DefaultConfirmClickListener(this, loader));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
