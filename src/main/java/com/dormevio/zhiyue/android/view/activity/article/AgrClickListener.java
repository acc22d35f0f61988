/*
 * Dials the contact phone of the forum activity's current article. The article is read when the
 * tap happens, so it is always the one the activity holds at that moment.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.utils.IntentUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * The call button dials the phone number of the post's contact, when it has one.
 */
class AgrClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;

    AgrClickListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A missing article, contact or phone makes the tap do nothing; phone 123 is dialled as
        // "tel:123".
        if (activity.article != null && activity.article.getContact() != null && StringUtils.isNotBlank(activity.article.getContact().getPhone())) {
            IntentUtils.dial(activity.getActivity(), "tel:" + activity.article.getContact().getPhone());
        }
    }
}
