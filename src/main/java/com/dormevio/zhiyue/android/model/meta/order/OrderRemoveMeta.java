/*
 * Read-only pair of an int result code and a message string.
 */
package com.dormevio.zhiyue.android.model.meta.order;

public class OrderRemoveMeta {
    private int result;
    private String message;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
