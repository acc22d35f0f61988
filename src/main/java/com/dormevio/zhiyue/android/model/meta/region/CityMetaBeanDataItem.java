/*
 * One city entry with an image, a name, item and user counts and an int areaId, all read-only with
 * no checks.
 */
package com.dormevio.zhiyue.android.model.meta.region;

public class CityMetaBeanDataItem {
    private String image;
    private String name;
    private int itemCnt;
    private int userCnt;
    private int areaId;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getItemCnt() {
        return itemCnt;
    }

    public int getUserCnt() {
        return userCnt;
    }

    public int getAreaId() {
        return areaId;
    }
}
