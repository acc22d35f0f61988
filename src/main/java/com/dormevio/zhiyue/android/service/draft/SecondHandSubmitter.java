/*
 * Forwards sixteen second-hand fields to the model's postSecondHand in the same order and returns
 * its answer. A thrown exception becomes a code -1 message carrying the exception's text.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * Sends a second-hand draft through the model's second-hand post, argument for argument.
 */
public class SecondHandSubmitter {
    final ZhiyueModel zhiyueModel;

    public SecondHandSubmitter(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    /**
     * A failed request is a result with code -1 and the reason.
     */
    public ActionMessage submit(String text, String imageId, String stock, String title, String note,
            String loc, String target, int contact, String tagId, String entry, String issueId,
            String typeId, String tradeType, String salePrice, String oldPrice, String level) {
        try {
            // The parameters pass straight through in declaration order. Adding or moving one here
            // means changing the model call in the same way.
            return zhiyueModel.postSecondHand(text, imageId, stock, title, note, loc, target, contact, tagId,
                    entry, issueId, typeId, tradeType, salePrice, oldPrice, level);
        } catch (Exception e) {
            return new ActionMessage(-1, e.getMessage());
        }
    }
}
