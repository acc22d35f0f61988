/*
 * Click handler for a post the user already signed up for: it only shows a fixed message through
 * the activity and sends no request.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

/**
 * The user already signed up for this post.
 */
class SignUpClickListener implements View.OnClickListener {
    final ArticleActivityView activity;

    SignUpClickListener(ArticleActivityView activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showMessage("您已报名");
    }
}
