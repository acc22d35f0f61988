/*
 * Records one user's state for an item: a liked value, plus flags for whether they commented,
 * agreed or starred. Only commented has no setter once the object is built.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import java.io.Serializable;

public class UserStat implements Serializable {
    private int liked;
    private boolean commented;
    private boolean agreed;
    private boolean starred;

    public UserStat() {
    }

    /**
     * Leaves starred false. The parameters come in the order liked, agreed, commented, which
     * differs from the order of the fields.
     */
    public UserStat(int liked, boolean agreed, boolean commented) {
        this.liked = liked;
        this.agreed = agreed;
        this.commented = commented;
    }

    public int getLiked() {
        return liked;
    }

    public void setLiked(int liked) {
        this.liked = liked;
    }

    public boolean isCommented() {
        return commented;
    }

    public boolean isAgreed() {
        return agreed;
    }

    public void setAgreed(boolean agreed) {
        this.agreed = agreed;
    }

    public boolean isStarred() {
        return starred;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }
}
