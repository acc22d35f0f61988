/*
 * One area with its own area_id, a name and a parent_id.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

public class AreaMeta {
    private String parent_id;
    private String name;
    private String area_id;

    public String getParent_id() {
        return parent_id;
    }

    public String getName() {
        return name;
    }

    public String getArea_id() {
        return area_id;
    }
}
