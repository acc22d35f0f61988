/*
 * A contribution as received: its author, text and pin state, plus whether the current user liked
 * it. The like flag is the only field that changes after loading.
 */
package com.dormevio.zhiyue.android.model.meta.contrib;

/**
 * One contribution of a discussion list.
 */
public class ContribItem {
    private String id;
    private String userId;
    private boolean pin;
    private boolean liked;
    private String userName;
    private String text;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getText() {
        return text;
    }

    public boolean isPin() {
        return pin;
    }

    public boolean isLiked() {
        return liked;
    }

    /**
     * Flips the current user's like.
     */
    public void likeNegation() {
        liked = !liked;
    }
}
