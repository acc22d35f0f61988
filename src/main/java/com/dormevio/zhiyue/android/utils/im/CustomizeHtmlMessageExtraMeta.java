/*
 * A mutable bean with a getter and setter per field; the strings start null and height starts at 0
 * until set.
 */
package com.dormevio.zhiyue.android.utils.im;

/**
 * What an HTML chat message shows: inline html or a page url, at a height in dp, with a text
 * summary for the conversation list.
 */
public class CustomizeHtmlMessageExtraMeta {

    private String html;
    private String url;
    private int height;
    private String text;

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
