/*
 * One page of followed users: the list plus two cursors, an int in longNext and a string in next.
 */
package com.dormevio.zhiyue.android.model.meta.userfollow;

import java.util.List;

public class UserFollowMetaList {
    private List<UserFollowMeta> items;
    /**
     * A primitive, so it reads 0 when never set; only next has a setter.
     */
    private int longNext;
    private String next;

    public List<UserFollowMeta> getItems() {
        return items;
    }

    public int getLongNext() {
        return longNext;
    }

    public String getNext() {
        return next;
    }

    /**
     * Lets a caller change the string cursor after loading, for example to clear it when there are
     * no more pages.
     */
    public void setNext(String next) {
        this.next = next;
    }
}
