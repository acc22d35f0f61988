/*
 * Read-only share payload of an image, a url, a description and a title, all strings with no
 * checks.
 */
package com.dormevio.zhiyue.android.model.meta.order;

public class ShareInfoMeta {
    private String image;
    private String url;
    private String desc;
    private String title;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }
}
