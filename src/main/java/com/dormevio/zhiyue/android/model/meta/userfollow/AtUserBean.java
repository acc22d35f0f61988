/*
 * One page of users to mention: an int cursor in next and a list of NewFriendsMeta groups.
 */
package com.dormevio.zhiyue.android.model.meta.userfollow;

import java.util.List;

public class AtUserBean {
    /**
     * A primitive, so it reads 0 when never set.
     */
    private int next;
    private List<NewFriendsMeta> data;

    public int getNext() {
        return next;
    }

    public List<NewFriendsMeta> getData() {
        return data;
    }
}
