/*
 * Handles the final response of a ding or of undoing one. On code "0" it shows a
 * DingSuccessDialogFragment and, for a member ding, stores or clears the article's ding clip. Any
 * other code shows the server's message.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoDingActionResult;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.DingSuccessDialogFragment;

import java.io.IOException;

class DingSuccessResponseCallback extends com.okhttplib.a.e<VoDingActionResult> {
    final ArticleForumActivity.DialogHolder dialogHolder;
    /**
     * True when the request undid a ding; it picks the message text and decides whether the ding
     * clip is cleared.
     */
    final boolean cancelDing;
    final boolean memberDing;

    DingSuccessResponseCallback(com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity.DialogHolder holder, boolean cancelDing, boolean memberDing) {
        this.dialogHolder = holder;
        this.cancelDing = cancelDing;
        this.memberDing = memberDing;
    }

    @Override
    public Class<VoDingActionResult> parserResultBean() {
        return VoDingActionResult.class;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 result) throws IOException {
        super.onResponse(result);
        // Without a result or data, neither the dialog nor the message is shown.
        if (result == null || result.getData() == null)
            return;

        VoDingActionResult dingActionResult = (VoDingActionResult) result.getData();

        if (StringUtils.equals(dingActionResult.getCode(), "0")) {
            // Only the ding text gets "!" appended; the undo text is used as it is.
            String message = cancelDing ? dialogHolder.activity.getString(R.string.unding_success) : dialogHolder.activity.getString(R.string.ding_success) + "!";
            DingSuccessDialogFragment.newInstance(message).show(dialogHolder.activity.getSupportFragmentManager(), "dingSuccessDialogFragment");

            // Only member dings touch the ding clip; a plain ding just shows the dialog.
            if (memberDing) {
                if (cancelDing) {
                    // Undoing sets the clip to an empty string, while a new ding stores the
                    // article's own clip id.
                    dialogHolder.activity.article.setDingClip("");
                } else {
                    dialogHolder.activity.article.setDingClip(dialogHolder.activity.article.getClipId());
                }
            }
        } else {
            dialogHolder.activity.showMessage(dingActionResult.getMessage());
        }
    }
}
