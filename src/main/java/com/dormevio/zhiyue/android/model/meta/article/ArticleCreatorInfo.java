/*
 * Holds the contact details of an article's creator (name, address and phone) with getters only,
 * so the values must be filled in by reflection or serialization.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import java.io.Serializable;

public class ArticleCreatorInfo implements Serializable {
    private String name;
    private String address;
    private String phone;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }
}
