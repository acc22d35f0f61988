/*
 * Holds one comment on an article: its id, its text, the author's name and a UserInfo for the
 * author, each read and written through plain accessors. Because it is Serializable, a whole
 * comment can be passed along or stored as one object.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.api.model.meta.UserInfo;

import java.io.Serializable;

public class ArticleComment implements Serializable {
    private UserInfo user;
    private String id;
    private String userName;
    private String text;

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
