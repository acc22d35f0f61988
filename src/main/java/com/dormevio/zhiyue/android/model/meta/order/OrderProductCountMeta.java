/*
 * One product line of an order: id, name, image list, a price kept as text and how many were
 * ordered.
 */
package com.dormevio.zhiyue.android.model.meta.order;

public class OrderProductCountMeta {
    /**
     * The getter returns this same array, so edits made through it change this object.
     */
    private String[] images;
    private String id;
    private String name;
    /** How many of the product the order holds. */
    private int count;
    private String price;

    public String[] getImages() {
        return images;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public String getPrice() {
        return price;
    }
}
