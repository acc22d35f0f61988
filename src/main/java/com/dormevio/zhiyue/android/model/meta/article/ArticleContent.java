/*
 * Carries an article's body as HTML together with its pictures, held three ways: a map of
 * ImageInfo keyed by string, a list of URLs and a list of ImageInfo records.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ArticleContent implements Serializable {
    /**
     * Has no setter, so it reads 0 unless something fills it by reflection, such as a
     * deserializer.
     */
    private int type;
    private String htmlContent;
    private Map<String, ImageInfo> images;
    private List<String> imageUrls;
    private List<ImageInfo> imageInfos;

    public int getType() {
        return type;
    }

    public String getHtmlContent() {
        return htmlContent;
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    public Map<String, ImageInfo> getImages() {
        return images;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public List<ImageInfo> getImageInfos() {
        return imageInfos;
    }
}
