/*
 * Holds a product's name and price, both strings, with a constant for an unlimited service radius.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

public class ProductMeta {
    /** Service radius that stands for "no limit". */
    public static final float SERVICE_RADIUS_NO_LIMIT = -1f;

    private String name;
    private String price;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
