/*
 * A response with an int code and a list of city entries, both read-only.
 */
package com.dormevio.zhiyue.android.model.meta.region;

import java.util.List;

public class CityMetaBean {
    private int code;
    private List<CityMetaBeanDataItem> data;

    public int getCode() {
        return code;
    }

    public List<CityMetaBeanDataItem> getData() {
        return data;
    }
}
