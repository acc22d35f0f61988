/*
 * Immutable value: the code is fixed at construction and is also the text a grid cell displays.
 */
package com.dormevio.zhiyue.android.utils.emoticon.meta;

/**
 * One emoticon; its code is the text put into the message.
 */
public class Emoticon {

    final String code;

    public Emoticon(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
