package com.dormevio.zhiyue.android.view.activity.article;

import android.content.DialogInterface;
import android.webkit.WebSettings;

import com.dormevio.zhiyue.android.utils.stat.CameraTracker;

/**
 * Sets the article text to normal size in the web view and saves that choice in the app settings.
 */
class TextSizeNormalListener implements DialogInterface.OnClickListener {
    final ArticleActivityBase base;

    TextSizeNormalListener(ArticleActivityBase base) {
        this.base = base;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The level is set to 1 here, and set again when it is passed to the settings.
        TextSizePrefs.level(1);
        base.textSizeController.setTextSize(WebSettings.TextSize.NORMAL);
        CameraTracker.report(base, "normal");
        base.zhiyueApplication.getSettings().setTextSize(TextSizePrefs.level(1));
    }
}
