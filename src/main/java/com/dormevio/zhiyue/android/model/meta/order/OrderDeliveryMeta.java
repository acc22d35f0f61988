/*
 * Mutable bean of five string delivery settings, each with a plain getter and setter and no
 * checks, so any value, null included, is stored as given.
 */
package com.dormevio.zhiyue.android.model.meta.order;

public class OrderDeliveryMeta {
    private String self;
    private String address;
    private String toHome;
    /**
     * Held as a string, not a number, so code that compares it with an amount must parse it first
     * and handle null or non-numeric text.
     */
    private String minAmount;
    private String area;

    public String getSelf() {
        return self;
    }

    public void setSelf(String self) {
        this.self = self;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getToHome() {
        return toHome;
    }

    public void setToHome(String toHome) {
        this.toHome = toHome;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
