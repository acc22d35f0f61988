/*
 * Supplies the network work and the outcome handling for the ArticlePostTask started by
 * ArticleDraftAction.upload2. doPost either uploads the draft's images now or reuses an image id
 * and text uploaded earlier. It then updates an existing article when the draft has an itemId, and
 * posts a new one otherwise, reading location, address and clipId from the owning action. onResult
 * clears the stored draft and records the article id on success; on failure it sets the stored
 * draft to status 3 and stops the upload service.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.TougaoActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.ArticlePostTask;

import org.apache.http.HttpException;

class ArticlePostCallback implements ArticlePostTask.Callback {

    final ArticleDraftAction articleAction;
    final boolean uploaded;
    final TougaoDraft draft;
    final String uploadedContent;
    final String uploadedImageId;

    ArticlePostCallback(ArticleDraftAction articleAction, boolean uploaded, TougaoDraft draft, String uploadedContent,
            String uploadedImageId) {
        this.articleAction = articleAction;
        this.uploaded = uploaded;
        this.draft = draft;
        this.uploadedContent = uploadedContent;
        this.uploadedImageId = uploadedImageId;
    }

    @Override
    public ActionMessage doPost() throws HttpException, ApiRequestException {
        ActionMessage actionMessage;
        String imageText = "";
        String imageId = "";
        // A non-null message from DraftImageUploader means the image upload failed. It is returned
        // as the post result, and no article request is made.
        if (!uploaded) {
            DraftImageUploader upload = new DraftImageUploader();
            actionMessage = upload.uploadImages(articleAction.zhiyueModel, draft.getImages());
            if (actionMessage != null) {
                return actionMessage;
            }
            imageText = upload.imageText;
            imageId = upload.imageId;
        } else {
            imageText = uploadedContent;
            imageId = uploadedImageId;
        }

        // Joins the post text and the image text with a space, e.g. "hi" and "[image=x]" give "hi
        // [image=x]". Only new posts use this; the update path joins them without a space.
        String uploadText = draft.getPostText() + " " + imageText;

        // 6、上传内容数据
        if (StringUtils.isNotBlank(draft.getItemId())) {
            // 如果是草稿中发布，并且itemid已经有值，则为修改
            String contactName = null;
            String contactPhone = null;
            if (draft.getContact() != null) {
                contactName = draft.getContact().getName();
                draft.getContact().getAddress();
                contactPhone = draft.getContact().getPhone();
            }
            // The update sends title, text plus image text, link url, contact name and phone, and
            // the action's address, locationType and at-user ids.
            actionMessage = articleAction.zhiyueModel.updateArticle(draft.getItemId(), draft.getTitle(),
                    draft.getPostText() + imageText,
                    draft.getItemLink() == null ? null : draft.getItemLink().getLinkUrl(), contactName, articleAction.address,
                    contactPhone, articleAction.locationType, draft.getAtUserIds());
        } else {
            // 视频类型：1：从相册获取 2：自行拍摄
            String videoType = "";
            // videoType is worked out only for drafts uploaded earlier, from their first image:
            // PEEK gives "1", TAKE gives "2" and anything else gives "". This branch needs at
            // least one image in the list.
            if (uploaded) {
                ImageDraftImpl image = (ImageDraftImpl) draft.getImages().get(0);
                if (image.getVideoType() == ImageDraftImpl.VIDEO_TYPE.PEEK) {
                    videoType = "1";
                } else if (image.getVideoType() == ImageDraftImpl.VIDEO_TYPE.TAKE) {
                    videoType = "2";
                }
            }
            // The contact argument is 1 when hasContactInfo finds a non-blank name, address or
            // phone, and 0 otherwise.
            actionMessage = articleAction.zhiyueModel.postArticleWithAtUsers(uploadText, imageId, "0",
                    draft.getTitle(), null, articleAction.lbs, articleAction.clipId, draft.getTagInfoId(),
                    articleAction.hasContactInfo(draft) ? 1 : 0, draft.getTagId(), draft.getEntry(), draft.getIssueId(),
                    draft.getItemLink() == null ? null : draft.getItemLink().getLinkUrl(), articleAction.locationType,
                    articleAction.address, videoType, draft.getAtUserIds());
        }
        return actionMessage;
    }

    @Override
    public void onResult(boolean success, ActionMessage actionMessage) {
        // On success, the stored draft is removed first. The new article id goes to the
        // DraftAreaManager when one exists, and the post is then reported.
        if (success) {
            articleAction.draftStore.delete(articleAction.clipId);
            if (actionMessage instanceof TougaoActionMessage) {
                TougaoActionMessage.Data data = ((TougaoActionMessage) actionMessage).getData();
                if (data != null) {
                    String articleId = data.getArticleId();
                    if (articleAction.zhiyueModel.getDraftAreaManager() != null) {
                        articleAction.zhiyueModel.getDraftAreaManager().setArticleId(articleId);
                    }
                }
            }
            articleAction.reportPost(draft, articleAction.clipId);
        } else {
            // On failure, the stored draft is kept but its status is set to 3.
            articleAction.draftStore.updateStatus(3, articleAction.clipId);
            if (StringUtils.isNotBlank(actionMessage.getMessage())) {
            }// 停止service
            VideoDraftUploadService.stopService(articleAction.context);
        }
    }

}
