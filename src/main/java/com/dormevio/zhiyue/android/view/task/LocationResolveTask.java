/*
 * Sends one location fix through the model's traceLbs on a background thread and returns nothing
 * to the caller. The coordinates are joined as longitude then latitude, the area code is parsed to
 * an int, and trigger sets a flag: 0 for "startup" and 1 for any other value.
 */
package com.dormevio.zhiyue.android.view.task;

import android.content.Context;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.NumberParser;
import com.amap.api.location.AMapLocation;

/**
 * Reports a location fix to the server as "lng,lat" with its area code; trigger says why it was
 * taken ("startup" at launch, "hour" for the periodic fix).
 */
public class LocationResolveTask extends AsyncTask<Void, Void, Void> {

    final AMapLocation location;
    final String trigger;

    public LocationResolveTask(AMapLocation location, Context context, String trigger) {
        this.location = location;
        this.trigger = trigger;
    }

    @Override
    protected Void doInBackground(Void... params) {
        ZhiyueModel model = ZhiyueApplication.getInstance().getModelDelegate();
        try {
            // For example, longitude 121.5 and latitude 31.2 are sent as "121.5,31.2"; trigger
            // "hour", or any unexpected value, gives flag 1.
            model.traceLbs(location.getLongitude() + "," + location.getLatitude(), NumberParser.parseInt(location.getAdCode()),
                    "startup".equals(trigger) ? 0 : 1, trigger);
        } catch (Exception e) {
            // A failed report is dropped; the next fix reports again.
        }
        return null;
    }
}
