/*
 * Decides, once a carpool lookup returns, whether to open CarpoolHelperActivity for the article's
 * clip or to show the unavailable notice through the dialog holder.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.model.meta.PcInfoBean;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.carpool.CarpoolHelperActivity;

import java.io.IOException;

class CarpoolCheckCallback extends com.okhttplib.a.e {
    final ArticleForumActivity.DialogHolder dialogHolder;

    CarpoolCheckCallback(com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity.DialogHolder holder) {
        this.dialogHolder = holder;
    }

    @Override
    public Class parserResultBean() {
        // onResponse casts result.getData() to this type.
        return PcInfoBean.class;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 result) throws IOException {
        super.onResponse(result);

        // The helper opens only when result.awm() is true, the bean's result is 0, its data is
        // present and its item id equals this article's; every other path reaches
        // showCarpoolUnavailable.
        if (result.awm()) {
            PcInfoBean pcInfo = (PcInfoBean) result.getData();
            if (pcInfo != null && pcInfo.getResult() == 0 && pcInfo.getData() != null) {
                if (StringUtils.equals(pcInfo.getData().getItemId(), dialogHolder.activity.article.getItemId())) {
                    CarpoolHelperActivity.start(dialogHolder.activity, dialogHolder.activity.getClipId());
                    // This return is what keeps the unavailable notice from showing after a match.
                    return;
                }
            }
        }

        dialogHolder.showCarpoolUnavailable();
    }
}
