// Stand-in for the AMap search SDK (com.amap.api.services.geocoder.GeocodeSearch): reverse-geocodes
// a point to the address of the device's fix (LocationManagerProxy.setLocation), with no search service.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.LocationManagerProxy;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    /** Any code but 0 is a failure to the callers. */
    private static final int NO_RESULT = 1;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Answers on the main thread: code 0 with the fix's address, or no result without a fix. */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        final OnGeocodeSearchListener target = listener;
        // The query's point is ignored, so the answer is always the last fix's address, whereas
        // the SDK geocodes the given point.
        final AMapLocation fix = LocationManagerProxy.getInstance(context).getLastKnownLocation("lbs");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target == null) {
                return;
            }
            if (fix == null) {
                target.onRegeocodeSearched(null, NO_RESULT);
            } else {
                target.onRegeocodeSearched(new RegeocodeResult(new RegeocodeAddress(fix.getAddress())), 0);
            }
        });
    }
}
