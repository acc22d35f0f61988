/*
 * Holds one followed user's name, area name, address, title, content, avatar and user id, all
 * read-only strings.
 */
package com.dormevio.zhiyue.android.model.meta.userfollow;

public class UserFollowMeta {
    private String name;
    private String bigcityAreaName;
    private String addr;
    private String title;
    private String content;
    private String avatar;
    private String userId;

    public String getName() {
        return name;
    }

    public String getBigcityAreaName() {
        return bigcityAreaName;
    }

    public String getAddr() {
        return addr;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUserId() {
        return userId;
    }
}
