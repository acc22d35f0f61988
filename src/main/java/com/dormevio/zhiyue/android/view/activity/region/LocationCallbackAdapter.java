/*
 * Reacts to LocationHelper's outcomes for PortalRegionListActivity, sharing one Handler for
 * delayed work and one progress dialog across the callbacks. Success writes the coordinates into
 * the activity's lbs field and loads regions. Failure shows a notice that DismissDialogTask closes
 * after 2000 ms. Retry reopens the dialog, and HideDialogTask reloads after 5000 ms.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;
import android.app.Dialog;
import android.os.Handler;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;

class LocationCallbackAdapter implements LocationHelper.LocationCallback {
    final PortalRegionListActivity activity;
    final Handler handler;
    final Dialog dialog;

    LocationCallbackAdapter(PortalRegionListActivity activity, Handler handler, Dialog dialog) {
        this.activity = activity;
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void onLocationFailed() {
        Dialog failDialog = CuttDialogs.createLoadingDialog(this.activity, this.activity.getLayoutInflater(), R.string.region_failed);
        failDialog.show();
        // The notice is a separate dialog from the shared progress dialog.
        this.handler.postDelayed(new DismissDialogTask(this, failDialog), 2000);
    }

    @Override
    public void onLocationReceived(AMapLocation location) {
        this.activity.findViewById(R.id.lay_region_failed).setVisibility(View.GONE);
        if (StringUtils.isNotBlank(Double.toString(location.getLatitude())) && StringUtils.isNotBlank(Double.toString(location.getLongitude()))) {
            // Longitude comes first, so longitude 120.15 and latitude 30.28 give "120.15,30.28";
            // HideDialogTask later reads this same field.
            this.activity.lbs = Double.toString(location.getLongitude()) + "," + Double.toString(location.getLatitude());
            this.activity.loadRegionsByLocation(this.activity.lbs);
        } else {
            this.activity.loadRegionsByLocation(this.activity.lbs);
        }
        // The progress dialog is dismissed only after the load has been started.
        this.dialog.dismiss();
    }

    @Override
    public void onLocationRetry() {
        this.dialog.show();
        this.activity.findViewById(R.id.lay_region_failed).setVisibility(View.GONE);
        this.handler.postDelayed(new HideDialogTask(this), 5000);
    }
}
