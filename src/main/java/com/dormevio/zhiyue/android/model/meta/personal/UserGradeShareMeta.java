/*
 * Read-only share content for a user level: level name, title, text, image and url, all strings.
 */
package com.dormevio.zhiyue.android.model.meta.personal;

public class UserGradeShareMeta {
    private String levelName;
    private String title;
    private String text;
    private String image;
    private String url;

    public String getLevelName() {
        return levelName;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
