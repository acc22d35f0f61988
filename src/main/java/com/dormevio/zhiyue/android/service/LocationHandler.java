/*
 * Handler that reacts to any incoming message in the same way. It asks the service's locationProxy
 * for updates from the "lbs" provider at the service's period with a 500.0 minimum distance, and
 * registers the service itself as the listener.
 */
package com.dormevio.zhiyue.android.service;

import android.os.Handler;
import android.os.Message;

import com.dormevio.zhiyue.android.utils.Logger;

class LocationHandler extends Handler {

    final LocationService locationService;

    LocationHandler(LocationService locationService) {
        this.locationService = locationService;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Logger.e(locationService.TAG, "handleMessage");
        locationService.locationProxy.requestLocationUpdates("lbs", locationService.period, 500.0F, locationService);
    }
}
