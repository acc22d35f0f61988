/*
 * Sends a picture post with up to three attempts and handles the result. Each attempt uploads the
 * draft's images unless the video path already did. It then either updates an existing article,
 * when the draft has an item id, or posts a new one built from the uploader's postStr, location
 * and target. On success onResult records the article id, remembers the newest picture id for the
 * user and calls reportPost; otherwise it stops the upload service.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.TougaoActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.ArticlePostTask;

import org.apache.http.HttpException;

class PicsPostCallback implements ArticlePostTask.Callback {
    final PicsDraftUploader owner;
    final TougaoDraft tDraft;
    final boolean isUpImage;
    final String strImageId;
    final String imageText;

    PicsPostCallback(PicsDraftUploader owner, TougaoDraft tDraft, boolean isUpImage, String strImageId, String imageText) {
        this.owner = owner;
        this.tDraft = tDraft;
        this.isUpImage = isUpImage;
        this.strImageId = strImageId;
        this.imageText = imageText;
    }

    @Override
    public void onResult(boolean isSuccess, ActionMessage result) {
        // A success whose result is not a TougaoActionMessage falls to the else branch and stops
        // the service.
        if (isSuccess && (result instanceof TougaoActionMessage)) {
            TougaoActionMessage.Data data = ((TougaoActionMessage) result)
                    .getData();
            if (data != null) {
                String articleId = data.getArticleId();
                if (owner.zhiyueModel.getDraftAreaManager() != null) {
                    owner.zhiyueModel.getDraftAreaManager().setArticleId(articleId);
                }
            }
            // Needs more than one entry; the last entry is parsed as a long id, e.g.
            // ["12","15","20"] saves 20.
            if (owner.pics != null && owner.pics.size() > 1) {
                CharSequence lastId = owner.pics.get(owner.pics.size() - 1);
                if (lastId != null)
                    owner.userSettings.saveLastPicId(owner.zhiyueModel.getUserId(), Long
                            .parseLong(lastId.toString()));
            }
            // Clip id "0" is reported as the stype.
            owner.reportPost(tDraft,"0");
        }else{
            VideoDraftUploadService.stopService(owner.context);
        }
    }

    @Override
    public ActionMessage doPost() throws HttpException, ApiRequestException {
        ActionMessage es = null;
        String strImage = "";
        String strImageid = "";
        // Retry loop: an image upload failure moves on to the next attempt, and exceptions on the
        // first two attempts are swallowed; e.g. failures on attempts 0 and 1 followed by success
        // on 2 return the post result.
        for (int i = 0; i < 3; i++) {
            try {
                String postText = tDraft.getPostText();
                if (!isUpImage){
                    DraftImageUploader imageUploader = new DraftImageUploader();
                    es = imageUploader.uploadImages(owner.zhiyueModel, tDraft.getImages());
                    if (es != null) {
                        // Skips the post for this attempt; the image ids stay unset because
                        // assignment comes after this check.
                        continue;
                    }
                    strImage = imageUploader.imageText;
                    strImageid = imageUploader.imageId;
                }else{
                    strImage = imageText;
                    strImageid = strImageId;
                }

                // 编辑
                if (StringUtils.isNotBlank(tDraft.getItemId())) {
                    // Editing sends the draft's own text with the image text appended; the other
                    // three middle arguments are null.
                    return owner.zhiyueModel.updateArticle(tDraft.getItemId(), tDraft
                            .getTitle(), postText+strImage, null, null,
                            null, tDraft.getAtUserIds());
                } else {
                    String videoType = "";
                    if (isUpImage) {
                        ImageDraftImpl videoDraft = tDraft.getImages().get(0);
                        if (videoDraft.getVideoType() == ImageDraftImpl.VIDEO_TYPE.PEEK) {
                            videoType = "1";
                        } else if (videoDraft.getVideoType() == ImageDraftImpl.VIDEO_TYPE.TAKE) {
                            videoType = "2";
                        }
                    }
                    // Null lbs and address are sent as empty strings; the link URL is sent only
                    // when the draft has an item link.
                    return owner.zhiyueModel.postArticle(owner.postStr + strImage,
                            strImageid, "0", tDraft.getTitle(), "",
                            TextUtils.isEmpty(owner.lbs) ? "" : owner.lbs, owner.targetId,
                            0, null, tDraft.getEntry(), tDraft.getIssueId(),
                            TextUtils.isEmpty(owner.address) ? "" : owner.address, tDraft
                            .getItemLink() != null ? tDraft.getItemLink()
                            .getLinkUrl() : null, owner.locationType, videoType, tDraft.getAtUserIds());
                }
            } catch (Exception e) {
                // A failure on the third attempt is rethrown so the task sees the exception.
                if (i >= 2)
                    throw e;
            }
        }
        // Reached only when the last attempt's image upload failed, so es holds that failure
        // message.
        return es;
    }
}
