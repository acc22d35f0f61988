/*
 * A response with an int code and a Data block holding two read-only lists, zones and areas.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import java.util.List;

public class AddressAreaMetas {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<ZoneMeta> zones;
        private List<AreaMeta> areas;

        public List<ZoneMeta> getZones() {
            return zones;
        }

        public List<AreaMeta> getAreas() {
            return areas;
        }
    }
}
