/*
 * Applies the normal text size when its dialog option is picked. It sets level 1, switches the
 * content holder's text size to NORMAL, tracks the choice as "normal" and saves the level in the
 * app settings.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.content.DialogInterface;
import android.webkit.WebSettings;

import com.dormevio.zhiyue.android.utils.tracking.CameraTracker;

class TextSizeNormalListener implements DialogInterface.OnClickListener {
    final ArticleActivityView base;

    TextSizeNormalListener(ArticleActivityView base) {
        this.base = base;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TextSizePrefs.level(1);
        base.contentHolder.setTextSize(WebSettings.TextSize.NORMAL);
        CameraTracker.track(base, "normal");
        // The stored value is whatever TextSizePrefs.level(1) returns, read again after the size
        // has been applied.
        base.zhiyueApplication.getSettings().setArticleTextSize(TextSizePrefs.level(1));
    }
}
