// Stand-in for the AMap search SDK's geocode result (com.amap.api.services.geocoder.GeocodeResult).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
