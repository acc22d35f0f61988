/*
 * Like CityMetaBean, but with a string code and a single entry instead of a list.
 */
package com.dormevio.zhiyue.android.model.meta.region;

public class CityMetaGetBean {
    private String code;
    private CityMetaBeanDataItem data;

    public String getCode() {
        return code;
    }

    public CityMetaBeanDataItem getData() {
        return data;
    }
}
