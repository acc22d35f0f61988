/*
 * Read-only entry holding a title, text content and an itemId.
 */
package com.dormevio.zhiyue.android.model.meta.order;

public class ReferMeta {
    private String title;
    private String content;
    private String itemId;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getItemId() {
        return itemId;
    }
}
