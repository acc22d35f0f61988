/*
 * Maps a draft's fields onto the model's long postArticle overload and turns any exception into a
 * failed ActionMessage.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * Posts an article draft's text through the model, in the argument order the article uploaders
 * use (text, image ids, title, location, clip, tag, entry, target).
 */
public class ArticlePoster {
    final ZhiyueModel zhiyueModel;

    public ArticlePoster(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    /**
     * A failed request is a result with code -1 and the reason.
     */
    public ActionMessage postArticle(String imageId, String text, String clipId, String title, String note,
            String loc, String target, String tagId, String entry) {
        try {
            // Text goes first and imageId second, the reverse of this method's own order. The
            // literals "", 0, -1 and "" fill the slots this poster never sets.
            return zhiyueModel.postArticle(text, imageId, "", title, note, loc, clipId, 0, tagId, entry,
                    target, -1, "", "");
        } catch (Exception e) {
            return new ActionMessage(-1, e.getMessage());
        }
    }
}
