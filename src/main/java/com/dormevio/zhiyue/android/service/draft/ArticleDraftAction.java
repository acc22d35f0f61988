/*
 * Drives one article post from a draft. upload2 builds an ArticlePostTask from a callback that
 * does the network post and a listener that reacts to begin, success and failure, and both keep
 * this object to reach its fields and helpers. The constructor reads clipId, location and address
 * from the intent for those collaborators. On success the listener fills score, exp and articleId
 * before the result broadcast; on failure handleResult deletes or rewrites the DraftStore row.
 * Every progress and result broadcast is keyed by clipId.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.db.dao.DraftStore;
import com.dormevio.zhiyue.android.db.entity.SavedDraft;
import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.helper.UploadIntentHelper;
import com.dormevio.zhiyue.android.view.task.ArticlePostTask;

public class ArticleDraftAction extends BaseDraftUploader {
    /**
     * This initializer runs after super(context) returns and before the constructor body, so the
     * inherited zhiyueModel must already be set by the base constructor.
     */
    private String userId = zhiyueModel.getUserId();
    DraftStore draftStore;
    /**
     * Keys the stored draft for delete, has and updateStatus, and tags every broadcast. It is null
     * when the intent lacks the extra.
     */
    String clipId;
    String lbs;
    String address;
    /**
     * Stays 0 when the intent is null, and is -1 when the intent exists but has no locationType
     * extra.
     */
    int locationType;
    /**
     * score and exp stay null until ArticleUploadListener2.onSuccess copies a reward. The
     * broadcasts send an empty string in their place until then.
     */
    String score;
    String exp;
    /**
     * Filled from the post result's itemId on success and sent as the message of the type 2 result
     * broadcast.
     */
    String articleId;

    public ArticleDraftAction(Context context, Intent intent) {
        super(context);
        // Drafts are stored per user, so the store is opened with the userId read above.
        draftStore = new DraftStore(zhiyueApplication.getApplicationContext(), userId);
        if (intent != null) {
            this.clipId = intent.getStringExtra("clipId");
            this.lbs = intent.getStringExtra("lbs");
            this.locationType = intent.getIntExtra("locationType", -1);
            this.address = intent.getStringExtra("address");
        }
    }

    @Override
    public void upload2(TougaoDraft tougaoDraft, boolean uploaded, String uploadedImageId, String uploadedContent) {
        ArticlePostTask articlePostTask = new ArticlePostTask(
                new ArticlePostCallback(this, uploaded, tougaoDraft, uploadedContent, uploadedImageId),
                new ArticleUploadListener2(this, tougaoDraft));
        articlePostTask.execute();
    }

    @Override
    public void onUploadFinished() {
        super.onUploadFinished();
        // A status 3 progress broadcast with an empty message follows the base finish handling.
        sendProgressBroadcast("", 3);
    }

    /**
     * Called from the failure path. A code of 0 there still deletes the stored draft; any other
     * code writes the draft back to the store.
     */
    final void handleResult(ActionMessage actionMessage) {
        if (actionMessage.getCode() == 0) {
            deleteDraft();
        } else {
            saveDraft();
        }
    }

    /**
     * 保存草稿
     */
    private void saveDraft() {
        // tougaoDraft is the inherited draft. When it is null, nothing is saved.
        if (tougaoDraft != null) {
            SavedDraft draft = new SavedDraft();
            draft.content = tougaoDraft.getPostText();
            draft.title = tougaoDraft.getTitle();
            // If JSON serialization fails, the error is printed and the draft is saved without
            // imagesJson.
            try {
                // 保存图片列表json
                if (tougaoDraft.getImages() != null && tougaoDraft.getImages().size() > 0) {
                    draft.imagesJson = JsonSerializer.toJson(tougaoDraft.getImages());
                }
            } catch (ApiException e) {
                e.printStackTrace();
            }
            // contactFlag becomes 1 whenever a contact object exists, even when all its fields are
            // blank; blank fields are simply left unset.
            if (tougaoDraft.getContact() != null) {
                Contact contact = tougaoDraft.getContact();
                if (StringUtils.isNotBlank(contact.getName())) {
                    draft.contactName = contact.getName();
                }
                if (StringUtils.isNotBlank(contact.getAddress())) {
                    draft.contactAddress = contact.getAddress();
                }
                if (StringUtils.isNotBlank(contact.getPhone())) {
                    draft.contactTel = contact.getPhone();
                }
                draft.contactFlag = 1;
            } else {
                draft.contactFlag = 0;
            }
            if (tougaoDraft.getItemLink() != null) {
                ItemLink link = tougaoDraft.getItemLink();
                if (StringUtils.isNotBlank(link.getLinkUrl())) {
                    draft.linkUrl = link.getLinkUrl();
                }
                if (StringUtils.isNotBlank(link.getLinkTitle())) {
                    draft.linkTitle = link.getLinkTitle();
                }
                if (StringUtils.isNotBlank(link.getLinkDesc())) {
                    draft.linkDesc = link.getLinkDesc();
                }
                if (StringUtils.isNotBlank(link.getLinkImg())) {
                    draft.linkImg = link.getLinkImg();
                }
                // linkType is copied even when every link text field is blank.
                draft.linkType = link.getLinkType();
            }
            draft.clipId = clipId;
            // The user id comes from the application's model delegate, not from the userId field.
            draft.userId = ZhiyueApplication.getInstance().getModelDelegate().getUserId();
            draft.timeStamp = String.valueOf(System.currentTimeMillis());
            draft.saveType = String.valueOf(3);
            // 保存草稿
            if (tougaoDraft.isSavedDB()) {
                draftStore.delete(clipId);
                draftStore.save(draft);
            } else {
                draftStore.save(draft);
            }
        }
    }

    private void deleteDraft() {
        draftStore.delete(clipId);
    }

    /**
     * In this code, status 1 is sent on begin and status 3 on failure or finish. msg carries the
     * failure text, or an empty string.
     */
    final void sendProgressBroadcast(String msg, int status) {
        Intent progressIntent = UploadIntentHelper.progressIntent(clipId, status);
        progressIntent.putExtra("score", TextUtils.isEmpty(score) ? "" : score);
        progressIntent.putExtra("exp", TextUtils.isEmpty(exp) ? "" : exp);
        progressIntent.putExtra("fail", msg);
        context.sendBroadcast(progressIntent);
    }

    /**
     * Sent with type 2 and the article id on success. Empty score or exp become an empty string.
     */
    final void sendResultBroadcast(int type, String msg) {
        Intent intent = UploadIntentHelper.resultIntent(clipId, type, msg);
        intent.putExtra("score", TextUtils.isEmpty(score) ? "" : score);
        intent.putExtra("exp", TextUtils.isEmpty(exp) ? "" : exp);
        context.sendBroadcast(intent);
    }

    /**
     * True only when a contact exists and at least one of address, name or phone is not blank; for
     * example, a contact with only a phone gives true. The callback sends this as a 1 or 0 flag.
     */
    final boolean hasContactInfo(TougaoDraft tougaoDraft) {
        return tougaoDraft.getContact() != null && (StringUtils.isNotBlank(tougaoDraft.getContact().getAddress())
                || StringUtils.isNotBlank(tougaoDraft.getContact().getName())
                || StringUtils.isNotBlank(tougaoDraft.getContact().getPhone()));
    }

    /**
     * A blank clipId returns false without querying the store.
     */
    final boolean hasStoredDraft() {
        return StringUtils.isNotBlank(clipId) && draftStore.has(clipId);
    }
}
