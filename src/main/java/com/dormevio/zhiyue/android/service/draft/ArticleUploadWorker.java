/*
 * Performs the article post in the background and settles the local draft once the task reports.
 * doPost first makes sure images are uploaded. They are sent either now through DraftImageUploader
 * or earlier by the video path, whose image id and text arrive through the constructor. It then
 * sends the article with the draft text followed by the image text. onResult marks the stored
 * draft failed or deletes it, records the new article id and hands off to reportPost.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.TougaoActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.view.task.ArticlePostTask;

import org.apache.http.HttpException;

class ArticleUploadWorker implements ArticlePostTask.Callback {
    final ArticleDraftUploader owner;
    final TougaoDraft draft;
    final boolean hasUploadedImages;
    final String uploadedText;
    final String uploadedImageId;

    ArticleUploadWorker(ArticleDraftUploader owner, TougaoDraft draft, boolean hasUploadedImages, String uploadedText, String uploadedImageId) {
        this.owner = owner;
        this.draft = draft;
        this.hasUploadedImages = hasUploadedImages;
        this.uploadedText = uploadedText;
        this.uploadedImageId = uploadedImageId;
    }

    @Override
    public ActionMessage doPost() throws HttpException, ApiRequestException {
        String imageIds = "", strImage="";
        String postText = draft.getPostText();

        if (!hasUploadedImages) {
            DraftImageUploader imageUploader = new DraftImageUploader();
            // A non-null message from the image upload is returned as the post result, so no
            // article is sent when images fail.
            ActionMessage actionMessage = imageUploader.uploadImages(owner.zhiyueModel, draft.getImages());
            if (actionMessage != null) {
                return actionMessage;
            }
            strImage = imageUploader.imageText;
            imageIds = imageUploader.imageId;
        } else {
            strImage = uploadedText;
            imageIds = uploadedImageId;
        }
        // Only the video path sets hasUploadedImages, so only then is the first media item
        // inspected: PEEK gives "1", TAKE gives "2", any other type leaves it empty.
        String videoType = "";
        if (hasUploadedImages) {
            ImageDraftImpl videoDraft = draft.getImages().get(0);
            if (videoDraft.getVideoType() == ImageDraftImpl.VIDEO_TYPE.PEEK) {
                videoType = "1";
            } else if (videoDraft.getVideoType() == ImageDraftImpl.VIDEO_TYPE.TAKE) {
                videoType = "2";
            }
        }
        // Image text is appended to the body, e.g. "hi" plus "X" posts "hiX"; the contact argument
        // is 1 when the draft has a contact, else 0.
        return owner.zhiyueModel.postArticle(postText+strImage,
                imageIds, "", draft.getTitle(), "", owner.lbs, owner.clipId,
                draft.hasContact() ? 1 : 0, owner.tagId, draft.getEntry(), owner.address,
                owner.locationType, videoType, draft.getAtUserIds());
    }

    @Override
    public void onResult(boolean isSuccess, ActionMessage result) {
        if (!isSuccess) {
            // Status 3 marks the stored draft as failed before the service is stopped.
            owner.draftStore.updateStatus(3, owner.clipId);
            VideoDraftUploadService.stopService(owner.context);
        } else {
            if (result != null && result instanceof TougaoActionMessage) {
                TougaoActionMessage.Data data = ((TougaoActionMessage) result)
                        .getData();
                if (data != null) {
                    String articleId = data.getArticleId();
                    // The draft area manager may be absent; the id is recorded only when it
                    // exists.
                    if (owner.zhiyueModel.getDraftAreaManager() != null) {
                        owner.zhiyueModel.getDraftAreaManager().setArticleId(articleId);
                    }
                }
            }
            owner.draftStore.delete(owner.clipId);
            // reportPost stops the service itself, either at once or after its report call
            // returns.
            owner.reportPost(draft,owner.clipId);
        }
    }
}
