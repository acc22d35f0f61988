/*
 * Bundles what every feed controller of one feed screen needs from its host: the activity,
 * application, model, image loader, inflater, resources, menu and the screen's loading view. The
 * controllers share one task queue through it, so the screen can cancel all their loads in one
 * call. They report through onLoadFinished when a load ends.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.app.Activity;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.AppSettings;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.navigation.MainMenuController;

import java.util.ArrayList;
import java.util.List;

/**
 * What the feed controllers of a feed screen share: the activity, the app and its model, the
 * image loader and the queue of their running loads.
 */
public class ControllerContext {

    /** The loads a feed screen started, cancelled together when its list is cleared. */
    public static class TaskQueue {
        final List<AsyncTask<?, ?, ?>> tasks = new ArrayList<>();

        public void add(AsyncTask<?, ?, ?> task) {
            tasks.add(task);
        }

        public void cancelAll() {
            // Each task is cancelled with interruption allowed; one that has already finished is
            // unaffected.
            for (AsyncTask<?, ?, ?> task : tasks)
                task.cancel(true);
            // Clearing drops the references, so the same queue can take the next round of loads.
            tasks.clear();
        }
    }

    /** Which screen signs the user in before a post. */
    public static class LoginConfig {
        public Class<?> getLoginActivityClass() {
            // Always the VIP login screen.
            return VipLoginActivity.class;
        }
    }

    public final Activity context;
    final ZhiyueApplication application;
    final BitmapLoader bitmapLoader;
    final LayoutInflater layoutInflater;
    final ZhiyueModel model;
    final Resources resources;
    final int requestCode;
    final MainMenuController menuController;
    final View loadingView;
    final TaskQueue taskQueue = new TaskQueue();

    public ControllerContext(Activity context, ZhiyueApplication application, BitmapLoader bitmapLoader,
                             LayoutInflater layoutInflater, ZhiyueModel model, Resources resources, int requestCode,
                             MainMenuController menuController, View loadingView) {
        this.context = context;
        this.application = application;
        this.bitmapLoader = bitmapLoader;
        this.layoutInflater = layoutInflater;
        this.model = model;
        this.resources = resources;
        this.requestCode = requestCode;
        this.menuController = menuController;
        this.loadingView = loadingView;
    }

    public Activity getContext() {
        return context;
    }

    public ZhiyueApplication getApplication() {
        return application;
    }

    public ZhiyueApplication getApp() {
        // Returns the same object as getApplication.
        return application;
    }

    public ZhiyueModel getModel() {
        return model;
    }

    public BitmapLoader getBitmapLoader() {
        return bitmapLoader;
    }

    public Resources getResources() {
        return resources;
    }

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    public AppSettings getSettings() {
        return application.getSettings();
    }

    public LoginConfig getLoginConfig() {
        // Returns a new config on each call; it holds no state, so callers may keep it or discard
        // it.
        return new LoginConfig();
    }

    public TaskQueue getTaskQueue() {
        return taskQueue;
    }

    /** A load ended: the screen's loading view, when it has one, goes away. */
    public void onLoadFinished() {
        // A screen built without a loading view passes null, and the call then does nothing.
        if (loadingView != null)
            loadingView.setVisibility(View.GONE);
    }
}
