/*
 * Shows a share dialog sized to the full screen width and the screen height less the status bar.
 * shouldShowTip decides from two times kept in AppSettings whether a share tip is due: the first
 * time and the last time it returned true.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.AppSettings;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 用途：文章分享弹窗
 */

public class ArticleShareDialog extends Dialog {

    private Activity activity;

    /**
     * Returns true when no start time is stored yet, recording it as both start and last time.
     * After that it returns true at most once per day, and only inside the three days after the
     * start. Trace in hours from start T: a call at T+25 passes both tests and moves the last time
     * to T+25. A call at T+30 fails the one-day test. Any call from T+72 on fails the window test
     * and returns false.
     */
    public static boolean shouldShowTip() {
        boolean result = false;
        AppSettings appSettings = ZhiyueApplication.getInstance().getSettings();
        long lastInitTime = appSettings.getShareTipStartTime();
        long now = System.currentTimeMillis();
        if (lastInitTime <= 0) {
            long currentTime = DateUtils.getCurrentTime();
            appSettings.setShareTipStartTime(currentTime);
            appSettings.setShareTipLastTime(currentTime);
            result = true;
        } else if (now < lastInitTime + THREE_DAYS_MS && now >= appSettings.getShareTipLastTime() + ONE_DAY_MS) {
            result = true;
            appSettings.setShareTipLastTime(DateUtils.getCurrentTime());
        }
        return result;
    }

    /**
     * 259,200,000 ms; the product is computed in int, where it fits, then widened to long.
     */
    static long THREE_DAYS_MS = 3 * 24 * 60 * 60 * 1000;

    static long ONE_DAY_MS = 24 * 60 * 60 * 1000;

    public ArticleShareDialog(Activity activity) {
        super(activity, R.style.common_dialog);
        this.activity = activity;
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_cutt_article_view_share, null);
        // The close button is optional in the layout; when it is found it gets a listener holding
        // this dialog.
        Button button = (Button) view.findViewById(R.id.b_dcavs_close);
        if (button != null)
            button.setOnClickListener(new ArticleShareCloseListener(this));
        this.setContentView(view);
    }

    @Override
    public void show() {
        super.show();

        // The size is set after super.show(), on every show. For example, a screen height of 1920
        // with a 60 px status bar gives a window 1860 px tall and DisplayUtils.width wide.
        int statusBarHeight = ImmersionBar.getStatusBarHeight(activity);
        getWindow().setLayout(DisplayUtils.width, DisplayUtils.screenHeight - statusBarHeight);
    }
}
