/*
 * Passes a post draft to the model's ten-argument postArticle and returns its answer. If the
 * request throws, a code -1 message is returned instead.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * Sends a post draft (its text, uploaded image ids and share targets) through the model.
 */
public class PostSubmitter {
    final ZhiyueModel zhiyueModel;

    public PostSubmitter(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    /**
     * A failed request is a result with code -1 and the reason.
     */
    public ActionMessage submit(String draftId, String images, String text, String targets) {
        try {
            // Text goes first, images second, draftId seventh and targets ninth; the blank strings
            // and 0 fill the remaining slots.
            return zhiyueModel.postArticle(text, images, "", "", "", "", draftId, 0, targets, "");
        } catch (Exception e) {
            return new ActionMessage(-1, e.getMessage());
        }
    }
}
