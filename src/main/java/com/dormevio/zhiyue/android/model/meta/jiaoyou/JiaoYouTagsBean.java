/*
 * Wraps only the tag name, which can be read and replaced.
 */
package com.dormevio.zhiyue.android.model.meta.jiaoyou;

/** A tag shown on a dating card. */
public class JiaoYouTagsBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
