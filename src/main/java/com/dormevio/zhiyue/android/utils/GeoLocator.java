package com.dormevio.zhiyue.android.utils;

/**
 * Locating for the posting screens, which show where a post was written.
 */
public class GeoLocator {

    public interface Callback {
        /** The raw location text to store with the draft. */
        void onLocationUpdated(String loc);

        /** The place name to show; fromGps tells a GPS fix from a network one. */
        void onGeoResult(String location, boolean fromGps);
    }
}
