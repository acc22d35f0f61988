/*
 * A response holding an int code and a list of top-level job categories.
 */
package com.dormevio.zhiyue.android.model.meta.job;

import java.util.List;

public class CategoryBean {
    private int code;
    private List<CategoryItemBean> data;

    public int getCode() {
        return code;
    }

    public List<CategoryItemBean> getData() {
        return data;
    }
}
