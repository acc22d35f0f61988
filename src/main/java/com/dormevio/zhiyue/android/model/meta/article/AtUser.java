/*
 * Pairs a user id with a display name. The class is Serializable, and both fields can be changed
 * through setters.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import java.io.Serializable;

public class AtUser implements Serializable {
    private String userId;
    private String name;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
