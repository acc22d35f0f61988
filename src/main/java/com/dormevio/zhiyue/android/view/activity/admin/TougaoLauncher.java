/*
 * Builds the intents that open the posting screens. Each intent carries the draft serialized as
 * JSON, the clip id, and the tag id only when it is non-blank. The launch methods choose the
 * screen: the draft editor when no clip is given or when a draft-box draft is opened, the
 * auto-save screen for a clip, and the sale or want screen by the second-hand trade type. The
 * static getters read the same keys back in the opened screens. A serialization failure either
 * reaches the caller as ApiException or, in launch and startDraft, is printed and nothing opens.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;

/**
 * Opens the posting screens with a draft (as JSON), the clip posted to and its tag, and reads
 * them back in the screens.
 */
public class TougaoLauncher {
    /**
     * The key is named as an id but holds the draft's JSON; read it only through getDraftId.
     */
    static final String DRAFT = "draftId";
    static final String CLIP_ID = "clipId";
    static final String TAG_ID = "tagId";

    /**
     * JsonSerializer may throw ApiException; the intent is then never built or started.
     */
    static Intent intent(Activity activity, Class<?> screen, TougaoDraft draft, String clipId, String tagId)
            throws ApiException {
        Intent intent = new Intent(activity, screen);
        intent.putExtra(DRAFT, JsonSerializer.toJson(draft));
        intent.putExtra(CLIP_ID, clipId);
        // A blank tag adds no extra at all, so hasTagId is false and TougaoActivity falls back to
        // the draft's own tag.
        if (StringUtils.isNotBlank(tagId)) {
            intent.putExtra(TAG_ID, tagId);
        }
        return intent;
    }

    /**
     * Posts in a clip; with no clip chosen yet the draft editor opens, where the user picks one. A
     * draft that cannot be written leaves the screen unopened.
     */
    public static void launch(Activity activity, TougaoDraft draft, String clipId, String tagId) {
        try {
            // A blank clip opens TougaoActivity so the user can pick a column. Any other clip goes
            // straight to the auto-save screen with its tag.
            if (StringUtils.isBlank(clipId)) {
                activity.startActivity(intent(activity, TougaoActivity.class, draft, clipId, tagId));
            } else {
                startTougao(activity, draft, clipId, tagId);
            }
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

    /** Opens a draft of the draft box in the draft editor, in the column it was written for. */
    public static void startDraft(Activity activity, TougaoDraft draft) {
        // The same precedence as TougaoActivity's spinner setup: the target comes before the clip
        // id.
        String clipId = StringUtils.isNotBlank(draft.getTarget()) ? draft.getTarget() : draft.getClipId();
        try {
            activity.startActivity(intent(activity, TougaoActivity.class, draft, clipId, draft.getTagId()));
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

    public static void startTougao(Activity activity, TougaoDraft draft, String clipId, String tagId) throws ApiException {
        activity.startActivity(intent(activity, TougaoAutoSaveActivity.class, draft, clipId, tagId));
    }

    public static void startTougao(Activity activity, TougaoDraft draft, String clipId, int requestCode) throws ApiException {
        // This overload sends no tag, so the screen falls back to the draft's tag.
        activity.startActivityForResult(intent(activity, TougaoAutoSaveActivity.class, draft, clipId, null), requestCode);
    }

    public static void startTougaoWithExtra(Activity activity, TougaoDraft draft, String clipId, String tagId,
                                            int requestCode) throws ApiException {
        activity.startActivityForResult(intent(activity, TougaoAutoSaveActivity.class, draft, clipId, tagId), requestCode);
    }

    public static void startTextTougao(Activity activity, TougaoDraft draft, String clipId, String tagId,
                                       int requestCode) throws ApiException {
        startTougaoWithExtra(activity, draft, clipId, tagId, requestCode);
    }

    /** Goods for sale. */
    public static void startSecondHandSell(Activity activity, SecondHandTougaoDraft draft, int requestCode) throws ApiException {
        // The clip comes from the draft itself, and no tag is passed.
        activity.startActivityForResult(intent(activity, SecondHandSaleTougaoActivity.class, draft, draft.getClipId(), null), requestCode);
    }

    /** Goods wanted. */
    public static void startSecondHandBuy(Activity activity, SecondHandTougaoDraft draft, int requestCode) throws ApiException {
        activity.startActivityForResult(intent(activity, SecondHandWantTougaoActivity.class, draft, draft.getClipId(), null), requestCode);
    }

    /** A second-hand post of the draft's trade type: wanted goods, else goods for sale. */
    public static void startSecondHand(Activity activity, SecondHandTougaoDraft draft, int requestCode) throws ApiException {
        // Only TRADE_TYPE_BUY opens the want screen; every other trade type opens the sale screen.
        if (draft.getTradeType() == ArticleBvo.SecondHand.TRADE_TYPE_BUY) {
            startSecondHandBuy(activity, draft, requestCode);
        } else {
            startSecondHandSell(activity, draft, requestCode);
        }
    }

    /**
     * Editing and posting a second-hand draft both go through startSecondHand with no extra steps.
     */
    public static void startSecondHandEdit(Activity activity, SecondHandTougaoDraft draft, int requestCode) throws ApiException {
        startSecondHand(activity, draft, requestCode);
    }

    public static void startSecondHandTougao(Activity activity, SecondHandTougaoDraft draft, int requestCode) throws ApiException {
        startSecondHand(activity, draft, requestCode);
    }

    public static String getClipId(Intent intent) {
        // Null when the intent has no clip extra.
        return intent.getStringExtra(CLIP_ID);
    }

    public static String getTagId(Intent intent) {
        // Null when the extra is absent; hasTagId tells an absent tag apart from a present one.
        return intent.getStringExtra(TAG_ID);
    }

    public static boolean hasTagId(Intent intent) {
        return intent.hasExtra(TAG_ID);
    }

    /** The draft as JSON. */
    public static String getDraftId(Intent intent) {
        return intent.getStringExtra(DRAFT);
    }
}
