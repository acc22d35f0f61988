/*
 * Publishes an ArticleDraft synchronously. Each image with a path is uploaded in list order, and
 * each success appends an "[image=<message>]" line to the text, with the first message kept as
 * imageId. ArticlePoster then posts the article, and its ActionMessage is returned. execute adapts
 * this to DraftProcessor; any draft that is not an ArticleDraft fails the cast.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ArticleDraft;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ImagePostResult;
import com.dormevio.zhiyue.android.utils.upload.ImageUploadHelper;

import java.util.List;

public class ArticleDraftPublisher implements DraftProcessor {

    ZhiyueModel zhiyueModel;
    ImageUploader imageUploader;
    ArticlePoster articlePoster;

    @Override
    public Object execute(Draft draft) {
        return publish(draft);
    }

    public ArticleDraftPublisher(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;

        // ImageUploader gets the model's cache directory path as its working directory.
        String tempDir = zhiyueModel.getSystemManagers().getCacheDir().getAbsolutePath();
        imageUploader = new ImageUploader(tempDir, new ImageUploadHelper(zhiyueModel));
        articlePoster = new ArticlePoster(zhiyueModel);
    }

    public ActionMessage publish(Draft draft) {
        ArticleDraft articleDraft = (ArticleDraft) draft;

        // 1. upload image
        String imageId = null;
        // Collects one image tag per successful upload, which is appended after the post text.
        String desc = "";

        List<ImageDraftImpl> images = articleDraft.getImages();
        if (images != null) {
            for (ImageDraftImpl image : images) {
                // Images without a path are skipped and add nothing to desc or imageId.
                if (image.getPath() != null) {
                    ImagePostResult postInfo = imageUploader.upload(image).result;
                    // The first failed upload ends publishing and its message (null without a
                    // result) is returned; nothing is posted.
                    if (postInfo == null || postInfo.getActionMessage().getCode() != 0)
                        return postInfo == null ? null : postInfo.getActionMessage();
                    else {
                        // For example, two uploads returning "a1" and "b2" give desc
                        // "[image=a1]\n[image=b2]\n" and imageId "a1".
                        desc += "[image=" + postInfo.getActionMessage().getMessage() + "]\n";
                        if (imageId == null)
                            imageId = postInfo.getActionMessage().getMessage();
                    }
                }
            }
        }

        // 2. post article
        String text = articleDraft.getPostText();
        // With a null image list, imageId stays null and desc stays empty, so only the post text
        // is sent.
        ActionMessage result = articlePoster.postArticle(imageId, text + desc, articleDraft.getClipId(),
                articleDraft.getTitle(), articleDraft.getNote(), articleDraft.getLoc(), articleDraft.getTarget(),
                articleDraft.getTagId(), articleDraft.getEntry());
        return result;
    }

}
