/*
 * Tracks whether any activity of the app is visible by counting started minus stopped activities.
 * On each change from zero to one it reports an app status change in the background. The report
 * carries "0" when the stored last-active time is not today and an empty string otherwise, and the
 * stored time is then set to now. Only the start and stop callbacks do any work.
 */
package com.dormevio.zhiyue.android;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.AppSettings;
import com.dormevio.zhiyue.android.utils.DateUtils;

class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    final ZhiyueApplication application;
    /**
     * Activities started and not yet stopped; zero means none are visible.
     */
    int count;
    AppSettings userSettings;

    AppLifecycleCallbacks(ZhiyueApplication application) {
        this.application = application;
        count = 0;
        userSettings = application.getSettings();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        Logger.i("appStatusChange", activity + "onActivityStarted");
        // Only the first start after every activity has stopped counts as coming to the
        // foreground, because moving between activities keeps the count above zero.
        if (count == 0) {
            Logger.i("appStatusChange", ">>>>>>>>>>>>>>>>>>>切到前台  lifecycle");
            String fg;
            if (!DateUtils.isToday(userSettings.getLastActiveTime())) {//第一次今日打开app
                fg = "0";
            } else {
                fg = "";
            }
            new AppStatusReportTask(this, fg).execute();
            // This must run after the isToday check; if it ran before, the check would always see
            // today and never send "0".
            userSettings.setLastActiveTime(System.currentTimeMillis());
        }
        count++;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        Logger.i("appStatusChange", activity + "onActivityStopped");
        count--;
        if (count == 0) {
            Logger.i("appStatusChange", ">>>>>>>>>>>>>>>>>>>切到后台  lifecycle");
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
