/*
 * Builds the left sliding menu for an activity and keeps it in step with the model's user and
 * clips. The constructor creates the MenuView and an empty ClipMenuAdapter. loadData then fills
 * both, straight from the model when it already holds data, or through UserLoadTask and
 * AppClipsLoadTask, whose callbacks call bindUserInfo and refreshDynamicMenu. Listener classes in
 * this package read its package-private fields. A needRefreshMenu flag lets MainMenuOpenListener
 * rebuild the menu lazily when the user opens it.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.constant.ApiConstants;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.task.AppClipsLoadTask;
import com.dormevio.zhiyue.android.view.task.UserLoadTask;
import com.dormevio.zhiyue.android.view.widget.MenuView;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

@NBSInstrumented
public class MainMenuController {

    Activity activity;

    MenuView menuView;

    private SlidingMenu slidingMenu;

    ClipMenuAdapter menuAdapter;

    private UserLoadTask loginTask;

    ZhiyueModel zhiyueModel;

    private AppClipsLoadTask clipsTask;

    ClipNavigator callback;

    ZhiyueApplication application;

    /**
     * Set through setNeedRefreshMenu and checked by the open listener, which clears it after
     * refreshing.
     */
    private volatile AtomicBoolean needRefreshMenu = new AtomicBoolean(false);

    /**
     * Lock held by FirstTimeMenuRunnable while it checks and resets the first-time state.
     */
    Object refreshLock = new Object();

    public MainMenuController(Activity activity, SlidingMenu slidingMenu,
                              ClipNavigator callback, boolean showSearch, boolean showSetting,
                              boolean showPostNew) {
        this.activity = activity;
        this.callback = callback;
        application = (ZhiyueApplication) activity.getApplicationContext();
        zhiyueModel = ((ZhiyueApplication) activity.getApplicationContext())
                .getModelDelegate();
        this.slidingMenu = slidingMenu;
        this.menuView = new MenuView(activity, showSearch, showSetting,
                showPostNew);
        // The adapter starts empty and must exist before loadData, which may fill it at once
        // through refreshDynamicMenu.
        menuAdapter = new ClipMenuAdapter(activity, new ArrayList<ClipMeta>(0),
                menuView, callback, this);
        menuView.setMainMenuAdapter(menuAdapter);
        loadData();
        setupSlidingMenu();
    }

    // 设置侧边栏 menu
    private void setupSlidingMenu() {
        slidingMenu.setMode(SlidingMenu.LEFT);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        slidingMenu.setShadowDrawable(R.drawable.shadow_sliding);
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        slidingMenu.setFadeDegree(0.35f);
        slidingMenu.attachToActivity(activity, SlidingMenu.SLIDING_CONTENT);
        slidingMenu.setMenu(menuView);
        slidingMenu.setOnOpenListener(new MainMenuOpenListener(this));
        showMenuOnFirstLaunch();
    }

    public boolean closeMenu() {
        boolean menuOpened = false;
        if (slidingMenu != null) {
            // The menu is toggled only when ayV returns true. The return value tells the caller
            // whether that toggle happened.
            menuOpened = slidingMenu.ayV();
            if (menuOpened)
                slidingMenu.toggle();
        }

        return menuOpened;
    }

    public void toggleMenu() {
        if (slidingMenu != null)
            slidingMenu.toggle();
    }

    final void refreshDynamicMenu() {
        Logger.d("MainMenuController",
                "setDynamicMenuItems()");
        // Always reads the clips from the model, so callers must update the model first.
        menuAdapter.setClips(zhiyueModel.getAppClips());
    }

    public void refreshMenu() {
        refreshDynamicMenu();
        bindUserInfo();
    }

    final boolean isUserAnonymous() {
        return zhiyueModel.isUserAnonymous();
    }

    public void bindUserInfo() {

        User user = zhiyueModel.getUser();

        menuView.setUserInfo(user);
        // Fresh listener objects are created on every bind. Publishing is offered only to a user
        // who is non-null, not anonymous and an admin.
        menuView.setUserItemClickListener(new UserItemClickListener(this));
        menuView.setSettingsClickListener(new SettingsClickListener(this));
        menuView.setNewPostClickListener(new NewPostClickListener(this));
        menuView.setPublishVisible(user != null && !user.isAnonymous()
                && user.isAdmin());
    }

    // 加载用户信息和动态栏目
    private void loadData() {
        // User info is bound before loading so the menu shows something while the user is still
        // null; UserLoadCallback binds again once a user arrives.
        bindUserInfo();
        if (zhiyueModel.getUser() == null) {
            loginTask = new UserLoadTask(activity);
            loginTask.setCallback(new UserLoadCallback(this));
            UserLoadTask userTask = loginTask;
            Void[] userParams = new Void[0];
            if (!(userTask instanceof AsyncTask)) {
                userTask.execute(userParams);
            } else {
                NBSAsyncTaskInstrumentation.execute((AsyncTask) userTask, userParams);
            }
        }

        // Clips already in the model are shown without a request. Otherwise any earlier clips task
        // is cancelled before a new local-first load starts.
        if (zhiyueModel.getAppClips() != null) {
            refreshDynamicMenu();
        } else {

            if (clipsTask != null)
                clipsTask.cancel(true);
            clipsTask = new AppClipsLoadTask(zhiyueModel,
                    ApiConstants.LoadPolicy.LOCAL_FIRST, application.isCached(), application.isLocked(),
                    false).setCallback(new AppClipsCallback(this));
            AppClipsLoadTask task = clipsTask;
            Void[] clipsParams = new Void[0];
            if (!(task instanceof AsyncTask)) {
                task.execute(clipsParams);
            } else {
                NBSAsyncTaskInstrumentation.execute((AsyncTask) task, clipsParams);
            }
        }

    }

    private void showMenuOnFirstLaunch() {
        // If the unread hint has not been shown, a ClipsLoadRunnable is posted on a Handler of the
        // current thread to run 1000 ms later.
        if (!application.isUnreadShown()) {

            new Handler()
                    .postDelayed(new ClipsLoadRunnable(this), 1 * 1000);
        }
    }


    final void setNeedRefreshMenu(boolean need) {
        Logger.d("MainMenuController",
                "setNeedRefreshMenu = " + need);
        needRefreshMenu.set(need);
        // The flag is mirrored into the application's refreshing state.
        application.setRefreshing(need);
    }

    public boolean isNeedRefreshMenu() {
        Logger.d("MainMenuController",
                "needRefreshMenu.get() = " + needRefreshMenu.get());
        Logger.d("MainMenuController",
                "application.needRefreshMainMenu() = "
                        + application.isAuthorized());
        // True when the local flag is set or the application reports isAuthorized.
        return needRefreshMenu.get()
                || application.isAuthorized();
    }


    public void scheduleFirstTimeHint(final int menuDelay,
                                      final int menuDisplayInterval) {
        // Acts only on a first launch. With menuDelay 2 and menuDisplayInterval 5, the menu opens
        // after 2000 ms and closes 5000 ms after that.
        if (application.isFirstTime()) {
            new Handler().postDelayed(new FirstTimeMenuRunnable(this,
                    menuDisplayInterval), menuDelay * 1000);
        }
    }
}
