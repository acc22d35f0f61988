/*
 * One coupon as received: its images, title and the strings held in from and to. They are
 * read-only through getters with no logic of their own.
 */
package com.dormevio.zhiyue.android.model.meta.coupon;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;

import java.util.List;

public class CouponItemMeta {
    private List<ImageInfo> images;
    private String title;
    private String from;
    private String to;

    public List<ImageInfo> getImages() {
        return images;
    }

    public String getTitle() {
        return title;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }
}
