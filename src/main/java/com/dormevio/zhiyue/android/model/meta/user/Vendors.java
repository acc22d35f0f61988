/*
 * Wraps one User and is Serializable, so it can be stored as part of a User.
 */
package com.dormevio.zhiyue.android.model.meta.user;

import java.io.Serializable;

public class Vendors implements Serializable {
    private User user;

    public User getUser() {
        return user;
    }
}
