/*
 * Holds a single int follow value, read-only.
 */
package com.dormevio.zhiyue.android.model.meta.user;

public class UserBasicMeta {
    private int follow;

    public int getFollow() {
        return follow;
    }
}
