/*
 * Holds a place's name with longitude and latitude kept as strings; nothing here parses or checks
 * them.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

public class LocationAddressInfoMeta {
    private String lng;
    private String lat;
    private String name;

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }

    public String getName() {
        return name;
    }
}
