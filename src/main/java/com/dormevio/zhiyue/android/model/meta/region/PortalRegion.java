/*
 * A serializable region with appId, id, name and distance; the two-argument constructor sets only
 * id and name, leaving appId null and distance 0.
 */
package com.dormevio.zhiyue.android.model.meta.region;

import java.io.Serializable;

public class PortalRegion implements Serializable {
    private String appId;
    private String id;
    private String name;
    private int distance;

    public PortalRegion() {
    }

    public PortalRegion(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getAppId() {
        return appId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getDistance() {
        return distance;
    }
}
