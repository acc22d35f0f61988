/*
 * Posts an article draft through an ArticlePostTask and keeps the local draft store in step with
 * the outcome. The constructor copies posting options from the launching Intent. upload2, called
 * by the base class, pairs an ArticleUploadWorker, which does the network post, with an
 * ArticleUploadListener, which reacts to the result. On failure the listener calls onPostResult,
 * which either removes the stored draft or rebuilds a SavedDraft from the shared tougaoDraft and
 * saves it. clipId is the key every store call here uses.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.db.entity.SavedDraft;
import com.dormevio.zhiyue.android.db.dao.DraftStore;
import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.ArticlePostTask;

public class ArticleDraftUploader extends BaseDraftUploader {
    /**
     * Filled from the "targetId" extra and passed as the tag argument of postArticle.
     */
    String tagId;
    String clipId;
    String lbs;
    int locationType;
    String address;
    /**
     * Field initializers run after the superclass constructor, so zhiyueModel and
     * zhiyueApplication are already set here; the store below is scoped to this user id.
     */
    private String userId = zhiyueModel.getUserId();
    DraftStore draftStore = new DraftStore(zhiyueApplication.getApplicationContext(), userId);

    public ArticleDraftUploader(Context context, Intent intent) {
        super(context);
        if (intent != null) {
            tagId = intent.getStringExtra("targetId");
            clipId = intent.getStringExtra("clipId");
            lbs = intent.getStringExtra("lbs");
            // A missing extra yields -1.
            locationType = intent.getIntExtra("locationType", -1);
            address = intent.getStringExtra("address");
        }
    }

    @Override
    public void upload2(TougaoDraft tDraft, boolean isUpImage, String strImageId, String imageText) {
        // The argument order maps imageText to the worker's uploadedText and strImageId to its
        // uploadedImageId.
        final ArticlePostTask asyncTask = new ArticlePostTask(
                new ArticleUploadWorker(this, tDraft, isUpImage, imageText, strImageId),
                new ArticleUploadListener(this, tDraft));
        asyncTask.execute();
    }

    /**
     * True only when a clip id is given and the store already holds a draft under it, so status
     * updates and deletes are skipped for drafts never saved locally.
     */
    final boolean hasClip() {
        return StringUtils.isNotBlank(clipId) && draftStore.has(clipId);
    }

    final void onPostResult(ActionMessage result) {
        // Code 0 is taken as a completed post, so the local copy is dropped; any other code keeps
        // the draft in the store.
        if (result.getCode() == 0) {
            removeLocalDraft();
        } else {
            saveLocalDraft();
        }
    }

    private void saveLocalDraft() {
        // Needs uploadDraft to have set tougaoDraft first; otherwise nothing is saved.
        if (tougaoDraft != null) {
            SavedDraft savedDraftData = new SavedDraft();
            savedDraftData.content = tougaoDraft.getPostText();
            savedDraftData.title = tougaoDraft.getTitle();
            // If image serialization fails, the trace is printed and the draft is still saved,
            // just without imagesJson.
            try {
                if (tougaoDraft.getImages() != null && tougaoDraft.getImages().size() > 0)
                    savedDraftData.imagesJson = JsonSerializer.toJson(tougaoDraft.getImages());
            } catch (ApiException e) {
                e.printStackTrace();
            }
            // Only non-blank contact fields are copied; contactFlag is 1 whenever a contact object
            // exists, even with all fields blank, and 0 otherwise.
            if (tougaoDraft.getContact() != null) {
                Contact clueContext = tougaoDraft.getContact();
                if (StringUtils.isNotBlank(clueContext.getName()))
                    savedDraftData.contactName = clueContext.getName();
                if (StringUtils.isNotBlank(clueContext.getAddress()))
                    savedDraftData.contactAddress = clueContext.getAddress();
                if (StringUtils.isNotBlank(clueContext.getPhone()))
                    savedDraftData.contactTel = clueContext.getPhone();
                savedDraftData.contactFlag = 1;
            } else
                savedDraftData.contactFlag = 0;
            if (tougaoDraft.getItemLink() != null) {
                ItemLink itemLink = tougaoDraft.getItemLink();
                if (StringUtils.isNotBlank(itemLink.getLinkUrl()))
                    savedDraftData.linkUrl = itemLink.getLinkUrl();
                if (StringUtils.isNotBlank(itemLink.getLinkTitle()))
                    savedDraftData.linkTitle = itemLink.getLinkTitle();
                if (StringUtils.isNotBlank(itemLink.getLinkDesc()))
                    savedDraftData.linkDesc = itemLink.getLinkDesc();
                if (StringUtils.isNotBlank(itemLink.getLinkImg()))
                    savedDraftData.linkImg = itemLink.getLinkImg();
                savedDraftData.linkType = itemLink.getLinkType();
            }
            // Records are keyed by clipId, which stays null when the Intent lacked it.
            savedDraftData.clipId = clipId;
            savedDraftData.userId = ZhiyueApplication.getInstance()
                    .getModelDelegate().getUserId();
            savedDraftData.timeStamp = String.valueOf(System.currentTimeMillis());
            savedDraftData.saveType = String.valueOf(3);
            // A draft already in the database has its old row under clipId deleted first, then the
            // rebuilt record is saved.
            if (tougaoDraft.isSavedDB()) {
                draftStore.delete(clipId);
                draftStore.save(savedDraftData);
            } else {
                draftStore.save(savedDraftData);
            }
        }
    }

    private void removeLocalDraft() {
        draftStore.delete(clipId);
    }
}
