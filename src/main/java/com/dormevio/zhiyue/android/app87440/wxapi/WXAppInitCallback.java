package com.dormevio.zhiyue.android.app87440.wxapi;

import com.dormevio.zhiyue.android.utils.AppInitManager;

/**
 * Replays the article opens that WeChat asked for before the app was initialized.
 */
class WXAppInitCallback implements AppInitManager.AppInitCallback {
    final WXEntryActivity activity;

    WXAppInitCallback(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(float percent) {
    }

    @Override
    public void onDone() {
        AppInitManager.getInstance().removeCallback(this);
        for (WXEntryActivity.PendingOpen open : activity.bindList)
            activity.openApp(open.openId, open.articleId);
        activity.bindList.clear();
    }
}
