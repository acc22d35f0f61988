/*
 * Holds an int code and a MutualNewThankData payload, exposed only through getters.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual.bean;

public class MutualNewThankBean {
    private int code;
    private MutualNewThankData data;

    public int getCode() {
        return code;
    }

    public MutualNewThankData getData() {
        return data;
    }
}
