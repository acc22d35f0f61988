/*
 * An immutable pair of a target code and a display name.
 */
package com.dormevio.zhiyue.android.utils.share;

/**
 * One place an item can be shared to: its target code and its name.
 */
public class PickerItem {

    /** Target codes, also sent with share reports. */
    public static final String WECHAT = "3";
    public static final String MOMENTS = "4";
    public static final String QQ = "5";
    public static final String MORE = "6";

    final String target;
    final String name;

    public PickerItem(String target, String name) {
        this.target = target;
        this.name = name;
    }

    /**
     * Returns the name, so an ArrayAdapter, which draws items by toString, lists channels by name.
     */
    @Override
    public String toString() {
        return name;
    }
}
