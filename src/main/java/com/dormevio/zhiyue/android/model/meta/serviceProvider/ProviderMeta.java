/*
 * Holds a provider's name, address, phone and coordinates, all as read-only strings; lat and lng
 * are kept as text and are not parsed here.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

/**
 * A service provider: its name and where and how it is reached.
 */
public class ProviderMeta {
    private String name;
    private String address;
    private String tel;
    private String lat;
    private String lng;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getTel() {
        return tel;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
