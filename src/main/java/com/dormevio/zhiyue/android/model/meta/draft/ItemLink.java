/*
 * A link attached to a post: its URL, title, description, image and an int type. They are
 * read-only through getters and serialized with the draft that holds the link.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import java.io.Serializable;

public class ItemLink implements Serializable {
    private String linkUrl;
    private String linkTitle;
    private String linkDesc;
    private String linkImg;
    private int linkType;

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public String getLinkDesc() {
        return linkDesc;
    }

    public String getLinkImg() {
        return linkImg;
    }

    public int getLinkType() {
        return linkType;
    }
}
