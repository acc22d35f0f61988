/*
 * A serializable filter choice for job lists: a key type int, an area given by name and id, a
 * chosen category node and an area count. Every field except the area count has a setter, so one
 * object can be filled in step by step. The area count can only be read.
 */
package com.dormevio.zhiyue.android.model.meta.job;

import java.io.Serializable;

public class KeyTypeObj implements Serializable {
    private int keyType;
    private String areaName;
    private String areaId;
    private CategoryItemBean categoryItemBean;
    private int areaCount;

    public int getKeyType() {
        return keyType;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public CategoryItemBean getCategoryItemBean() {
        return categoryItemBean;
    }

    public void setCategoryItemBean(CategoryItemBean categoryItemBean) {
        this.categoryItemBean = categoryItemBean;
    }

    public int getAreaCount() {
        return areaCount;
    }
}
