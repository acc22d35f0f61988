/*
 * Holds a zone's name and its id, both read-only strings.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

public class ZoneMeta {
    private String name;
    private String zone_id;

    public String getName() {
        return name;
    }

    public String getZone_id() {
        return zone_id;
    }
}
