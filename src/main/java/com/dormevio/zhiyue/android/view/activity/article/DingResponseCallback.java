/*
 * Reacts to the response of a ding request by showing a dialog whose answer can start the ding
 * itself. With memberDing set it shows a MemberDingDialogFragment; otherwise it shows a DingDialog
 * built from the message and an optional url. Both dialogs report back through listeners that hold
 * this callback and call doDing when isAward is true.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.VoDingActionResult;
import com.dormevio.zhiyue.android.view.widget.DingDialog;
import com.dormevio.zhiyue.android.view.widget.MemberDingDialogFragment;

import java.io.IOException;

class DingResponseCallback extends com.okhttplib.a.e<VoDingActionResult> {
    final ArticleForumActivity.DialogHolder dialogHolder;
    /**
     * Chooses which dialog is shown, and the listeners pass it on to doDing.
     */
    final boolean memberDing;

    DingResponseCallback(com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity.DialogHolder holder, boolean memberDing) {
        this.dialogHolder = holder;
        this.memberDing = memberDing;
    }

    @Override
    public Class<VoDingActionResult> parserResultBean() {
        return VoDingActionResult.class;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 result) throws IOException {
        super.onResponse(result);
        // A missing result or missing data ends here and no dialog is shown.
        if (result == null || result.getData() == null)
            return;

        VoDingActionResult dingActionResult = (VoDingActionResult) result.getData();

        if (memberDing) {
            MemberDingDialogFragment.newInstance(
                    dingActionResult.getMessage(),
                    new MemberDingResultListener(this)).show(dialogHolder.activity.getSupportFragmentManager(),
                    "MemberDingDialogFragment");
        } else {
            DingDialog.create(
                    dialogHolder.activity,
                    dingActionResult.getMessage(),
                    dingActionResult.getData() != null ? (String) dingActionResult.getData().get("url") : "",
                    new DingDialogResultListener(this)).show();
        }
    }
}
