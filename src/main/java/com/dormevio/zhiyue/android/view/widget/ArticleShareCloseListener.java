/*
 * Click listener that dismisses the ArticleShareDialog it was given, whichever view was tapped.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

class ArticleShareCloseListener implements View.OnClickListener {
    final ArticleShareDialog dialog;

    ArticleShareCloseListener(ArticleShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
