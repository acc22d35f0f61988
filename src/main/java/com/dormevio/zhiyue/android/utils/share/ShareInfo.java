/*
 * Holds one outgoing share and, once known, the result code WeChat returned for it; the three
 * share fields are fixed when it is built, and only resultCode changes later.
 */
package com.dormevio.zhiyue.android.utils.share;

/**
 * One share sent to WeChat: what was shared, where to, and the result code WeChat gave back
 * ("0" for success).
 */
public class ShareInfo {

    final String articleId;
    final String target;
    final String shareText;
    /**
     * Null until ShareSNSManager.setShareResult stores the code as text, e.g. -2 becomes "-2".
     */
    String resultCode;

    public ShareInfo(String articleId, String target, String shareText) {
        this.articleId = articleId;
        this.target = target;
        this.shareText = shareText;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getTarget() {
        return target;
    }

    public String getShareText() {
        return shareText;
    }

    public String getResultCode() {
        return resultCode;
    }
}
