/*
 * Sends a second-hand listing in one attempt and reacts to the result. doPost uploads images
 * unless the video path already supplied their id and text. It then posts the draft's text, trade
 * fields and the uploader's location. onResult records the new listing id. A nonzero code then
 * shows an error toast and stops the upload service; code 0 calls reportPost.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.text.TextUtils;
import android.view.Gravity;

import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandPostActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.ArticlePostTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;

class SecondHandPostCallback implements ArticlePostTask.Callback {

    final SecondHandDraftUploader parentTask;
    final boolean isUpImage;
    final String strImageId;
    final String imageText;
    final TougaoDraft tDraft;

    SecondHandPostCallback(SecondHandDraftUploader parentTask, boolean isUpImage, String strImageId, String imageText, TougaoDraft tDraft) {
        this.parentTask = parentTask;
        this.isUpImage = isUpImage;
        this.strImageId = strImageId;
        this.imageText = imageText;
        this.tDraft = tDraft;
    }

    @Override
    public ActionMessage doPost() throws HttpException, ApiRequestException {
        String strImage = "";

        String strImageid = "";

        DraftImageUploader imageUploader = null;
        if (!isUpImage) {
            imageUploader = new DraftImageUploader();
            // Images are uploaded from a copy of the draft's list, so the upload works on its own
            // list object.
            List<ImageDraftImpl> tmp = new ArrayList<ImageDraftImpl>();
            tmp.addAll(tDraft.getImages());
            ActionMessage result = imageUploader.uploadImages(parentTask.zhiyueApplication.getModelDelegate(), tmp);
            if (result != null) {
                // An image upload failure is returned as the result without posting.
                return result;
            }
            strImageid = imageUploader.imageId;
            strImage = imageUploader.imageText;
        } else {
            strImage = imageText;
            strImageid = strImageId;
        }

        String videoType = "";
        // Only the video path sets isUpImage: PEEK gives "1", TAKE gives "2", anything else stays
        // empty.
        if (isUpImage) {
            ImageDraftImpl videoDraft = tDraft.getImages().get(0);
            if (videoDraft.getVideoType() == ImageDraftImpl.VIDEO_TYPE.PEEK) {
                videoType = "1";
            } else if (videoDraft.getVideoType() == ImageDraftImpl.VIDEO_TYPE.TAKE) {
                videoType = "2";
            }
        }

        // Precondition: the draft must be a SecondHandTougaoDraft, or this cast throws
        // ClassCastException.
        SecondHandTougaoDraft secondHandDraft = (SecondHandTougaoDraft) tDraft;

        // Trade type is sent as its decimal string; the draft's own text is the body with the
        // image text appended.
        ActionMessage result = parentTask.zhiyueApplication.getModelDelegate().postSecondHand(
                tDraft.getPostText()+strImage, strImageid, "0", tDraft.getTitle(), "",
                parentTask.lbs, tDraft.getTarget(),
                0, tDraft.getTagId(), tDraft.getEntry(), tDraft.getIssueId(),
                secondHandDraft.getTypeId(),
                String.valueOf(secondHandDraft.getTradeType()),
                secondHandDraft.getSalePrice(),
                secondHandDraft.getOldPrice(),
                secondHandDraft.getQualityLevel(),
                parentTask.locationType,
                parentTask.address,
                videoType, tDraft.getAtUserIds());

        return result;
    }

    @Override
    public void onResult(boolean isSuccess, ActionMessage result) {
        // The listing id is recorded only for a successful SecondHandPostActionMessage that
        // carries data.
        if (isSuccess && result != null && result instanceof SecondHandPostActionMessage) {
            SecondHandPostActionMessage.Share data = ((SecondHandPostActionMessage) result).getData();
            if (data != null) {
                String articleId = data.getId();
                if (parentTask.zhiyueModel.getDraftAreaManager() != null) {
                    parentTask.zhiyueModel.getDraftAreaManager().setArticleId(articleId);
                }
            }
        }
        // The code decides the outcome: nonzero shows the server message, or a fixed retry prompt
        // when that is empty.
        if (result.getCode() != 0) {
            if (!TextUtils.isEmpty(result.getMessage())) {
                ToastUtils.show(parentTask.context, result.getMessage(), Gravity.CENTER, 0, 0);
            } else {
                ToastUtils.show(parentTask.context, "提交失败，请重试", Gravity.CENTER, 0, 0);
            }
            VideoDraftUploadService.stopService(parentTask.context);
        } else {
            // Clip id "0" is reported as the stype.
            parentTask.reportPost(tDraft,"0");
        }
    }
}
