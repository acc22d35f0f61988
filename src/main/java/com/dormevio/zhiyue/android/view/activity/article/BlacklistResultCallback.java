/*
 * Turns the result of a blacklist request made through InformHelper into a success or failure
 * toast.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.helper.InformHelper;

class BlacklistResultCallback implements InformHelper.ResultCallback {
    final ArticleForumActivity.DialogHolder dialogHolder;

    BlacklistResultCallback(ArticleForumActivity.DialogHolder holder) {
        this.dialogHolder = holder;
    }

    @Override
    public void onResult(InformHelper.Result result) {
        // Success needs all three checks to pass: no error, a message present and code 0; any
        // other combination, such as a null message with no error, gives the failure toast.
        if (result.error != null || result.message == null
                || result.message.getCode() != 0) {
            ToastUtils.show(dialogHolder.activity.getActivity(), "拉黑失败。请稍后重试。");
        } else {
            ToastUtils.show(dialogHolder.activity.getActivity(), "拉黑成功");
        }
    }
}
