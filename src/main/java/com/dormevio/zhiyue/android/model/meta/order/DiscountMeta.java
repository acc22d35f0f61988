/*
 * Read-only holder of an int result, a message and a discount kept as a string rather than a
 * number.
 */
package com.dormevio.zhiyue.android.model.meta.order;

public class DiscountMeta {
    private int result;
    private String message;
    private String discount;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getDiscount() {
        return discount;
    }
}
