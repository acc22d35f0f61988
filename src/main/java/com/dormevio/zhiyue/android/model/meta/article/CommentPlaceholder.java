/*
 * Serializable holder for a comment placeholder's front icon and text, set and read only through
 * plain getters and setters.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import java.io.Serializable;

public class CommentPlaceholder implements Serializable {
    String frontIcon;
    String text;

    public String getFrontIcon() {
        return frontIcon;
    }

    public void setFrontIcon(String frontIcon) {
        this.frontIcon = frontIcon;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
