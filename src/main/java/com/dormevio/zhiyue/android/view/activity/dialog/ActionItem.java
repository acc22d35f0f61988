/*
 * Immutable pair of a label and an int value, both set once in the constructor.
 */
package com.dormevio.zhiyue.android.view.activity.dialog;

/**
 * One choice of an action sheet: the text shown and the value it stands for.
 */
public class ActionItem {

    private final String name;
    private final int value;

    public ActionItem(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
