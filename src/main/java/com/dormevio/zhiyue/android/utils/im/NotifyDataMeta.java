/*
 * A Jackson bean for a pushed notice, with plain getters and setters; its link nests a LinkBean
 * holding a type and an id.
 */
package com.dormevio.zhiyue.android.utils.im;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** An in-app notice pushed over IM: where it may show (showType), its text, image and link. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NotifyDataMeta {
    private String showType;
    private String title;
    private String text;
    private String imageId;
    private LinkBean link;

    public String getShowType() { return showType; }
    public void setShowType(String showType) { this.showType = showType; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getImageId() { return imageId; }
    public void setImageId(String imageId) { this.imageId = imageId; }
    public LinkBean getLink() { return link; }
    public void setLink(LinkBean link) { this.link = link; }

    /**
     * Repeated because Jackson reads this annotation per class; the outer class's annotation does
     * not cover this nested type.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class LinkBean {
        private String type;
        private String id;

        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
    }
}
