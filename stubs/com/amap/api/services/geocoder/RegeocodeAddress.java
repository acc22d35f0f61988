// Stand-in for the AMap search SDK's address (com.amap.api.services.geocoder.RegeocodeAddress).
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String formatAddress;

    RegeocodeAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public String getBuilding() {
        // Always empty here, as is getNeighborhood, whereas the SDK fills both from its search.
        return "";
    }

    public String getNeighborhood() {
        return "";
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}
