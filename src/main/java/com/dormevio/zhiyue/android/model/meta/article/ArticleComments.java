/*
 * Groups one page of article comments: the regular items, a hot list, the next-page cursor, a
 * total count, string lists for winners and likes, and UserInfo records for the users involved. It
 * is filled only through setters and has no getters in this class.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.api.model.meta.UserInfo;

import java.util.List;

public class ArticleComments {
    private List<ArticleComment> items;
    private List<ArticleComment> hot;
    private String next;
    private List<String> winners;
    private List<String> likes;
    /**
     * A plain count set through setTotal; nothing here derives it from the size of items or hot.
     */
    private int total;
    private List<UserInfo> users;

    public void setItems(List<ArticleComment> items) {
        this.items = items;
    }

    public void setHot(List<ArticleComment> hot) {
        this.hot = hot;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public void setWinners(List<String> winners) {
        this.winners = winners;
    }

    public void setLikes(List<String> likes) {
        this.likes = likes;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUsers(List<UserInfo> users) {
        this.users = users;
    }
}
