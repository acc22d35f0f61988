/*
 * Holds one shop entry: its id, name, coordinates as strings, address, phone, an int count in
 * times, and an ImageInfo.
 */
package com.dormevio.zhiyue.android.model.meta.sp;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;

public class SpItem {
    private String id;
    private String name;
    private String lat;
    private String lng;
    private String address;
    private String tel;
    /**
     * A primitive, so it reads 0 when never set and never null.
     */
    private int times;
    /**
     * May be null; callers must check before reading image fields.
     */
    private ImageInfo image;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getAddress() {
        return address;
    }

    public String getTel() {
        return tel;
    }

    public int getTimes() {
        return times;
    }

    public ImageInfo getImage() {
        return image;
    }
}
