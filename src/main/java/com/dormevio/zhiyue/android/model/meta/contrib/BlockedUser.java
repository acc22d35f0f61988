/*
 * Holds only the id of one blocked user.
 */
package com.dormevio.zhiyue.android.model.meta.contrib;

public class BlockedUser {
    private String userId;

    public String getUserId() {
        return userId;
    }
}
