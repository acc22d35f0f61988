/*
 * Dialog button handler that switches article text to the smaller size. It sets the content
 * holder's web text size to SMALLER and records the choice with CameraTracker. It then stores the
 * level returned by TextSizePrefs.level(0) in the application settings, so the choice is kept in
 * the settings.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.content.DialogInterface;
import android.webkit.WebSettings;

import com.dormevio.zhiyue.android.utils.tracking.CameraTracker;

class TextSizeSmallerListener implements DialogInterface.OnClickListener {
    final ArticleActivityView activity;

    TextSizeSmallerListener(ArticleActivityView articleActivityBase) {
        this.activity = articleActivityBase;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TextSizePrefs.level(0);
        this.activity.contentHolder.setTextSize(WebSettings.TextSize.SMALLER);
        CameraTracker.track(this.activity, "small");
        this.activity.zhiyueApplication.getSettings().setArticleTextSize(TextSizePrefs.level(0));
    }
}
