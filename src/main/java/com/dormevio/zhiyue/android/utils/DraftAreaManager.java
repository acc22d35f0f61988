/*
 * Holds the chosen area id and the resulting article id as package-visible fields written through
 * setters.
 */
package com.dormevio.zhiyue.android.utils;

/**
 * The area chosen for the post being written, and the id of the article it became.
 */
public class DraftAreaManager {

    String areaId;
    String articleId;

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }
}
