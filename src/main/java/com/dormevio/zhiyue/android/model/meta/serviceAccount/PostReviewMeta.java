/*
 * Holds the text of one review, readable but with no setter.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

public class PostReviewMeta {
    private String content;

    public String getContent() {
        return content;
    }
}
