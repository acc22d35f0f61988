/*
 * Publishes a TougaoDraft for TougaoActivity through the ArticlePostTask callback. doPost uploads
 * the draft's images first, then updates an existing article or posts a new one, with the
 * uploader's imageText appended to the text. onResult runs VipPointTask for post points after a
 * success.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.service.draft.DraftImageUploader;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.HomeActivityHolder;
import com.dormevio.zhiyue.android.view.activity.vip.VipPointTask;
import com.dormevio.zhiyue.android.view.task.ArticlePostTask;

import org.apache.http.HttpException;

class DraftPublishTask implements ArticlePostTask.Callback {
    final TougaoActivity activity;
    final TougaoDraft draft;

    DraftPublishTask(TougaoActivity activity, TougaoDraft draft) {
        this.activity = activity;
        this.draft = draft;
    }

    @Override
    public ActionMessage doPost() throws HttpException,
            ApiRequestException {
        ActionMessage msg = null;

        DraftImageUploader imageUploader = new DraftImageUploader();
        // A non-null message from the upload becomes the result; the article is then neither
        // updated nor posted.
        msg = imageUploader.uploadImages(activity.zhiyueModel, draft.getImages());
        if (msg == null) {
            if (StringUtils.isNotBlank(draft.getItemId())) {
                // A non-blank item id means an existing article. This path reads name, address and
                // phone from the draft's contact, so it needs a non-null contact.
                msg = activity.zhiyueModel.updateArticle(
                        draft.getItemId(),
                        draft.getTitle(),
                        draft.getPostText() + imageUploader.imageText,
                        draft.getContact().getName(), draft.getContact()
                                .getAddress(), draft.getContact().getPhone(), "");
            } else {
                // New posts pass the uploader's imageId and the activity's showContactFlag, not
                // the draft's contact. They also pass the draft's location, target, tag and issue
                // fields.
                msg = activity.zhiyueModel.postArticle(draft.getPostText()
                        + imageUploader.imageText, imageUploader.imageId, "0",
                        draft.getTitle(), "", draft.getLoc(),
                        draft.getTarget(), draft.getTagInfoId(), activity.showContactFlag,
                        draft.getTagId(), draft.getEntry(), draft.getIssueId());
            }
        }
        return msg;
    }

    @Override
    public void onResult(boolean success, ActionMessage message) {
        // Points are awarded on whatever activity HomeActivityHolder reports as current, not on
        // TougaoActivity; with none, or on failure, nothing happens.
        Activity activity1 = HomeActivityHolder.getInstance()
                .getCurrentActivity();
        if (activity1 != null && success) {
            VipPointTask pointScheme = new VipPointTask(
                    activity1, VipPointTask.PointType.POST, null);
            pointScheme.execute(null, null);
        }
    }
}
