// Stand-in for the AMap search SDK's reverse-geocode query (com.amap.api.services.geocoder.RegeocodeQuery).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;

    /** radius in metres; latLonType GeocodeSearch.AMAP or GPS. */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        // radius and latLonType are dropped, whereas the SDK keeps both.
        this.point = point;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
