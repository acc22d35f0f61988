/*
 * Holds a read-only pair of strings, a sticker's id and its icon, exposed through getters.
 */
package com.dormevio.zhiyue.android.model.meta.chatting;

public class Sticker {
    private String id;
    private String icon;

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }
}
