package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingListRongCloudActivity;
import com.dormevio.zhiyue.android.view.activity.base.BaseController;
import com.dormevio.zhiyue.android.view.activity.main.FeedInfo;
import com.dormevio.zhiyue.android.view.activity.main.MainActivityController;
import com.dormevio.zhiyue.android.view.activity.vip.VipCenterActivity;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.navigation.host.ActivityHost;

import java.util.List;

/**
 * The screens behind the fixed navigation bar. The feed tab (type 0) is the main feed controller,
 * built on the main screen's own views and initialized the first time it is shown.
 */
public class FixNavController {

    /** Opens the pages of the "more" tab that notices lead to. */
    public static class MoreController {
        final Activity activity;

        MoreController(Activity activity) {
            this.activity = activity;
        }

        public void openVipCenter(VipCenterActivity.VipCenterArgs args) {
            VipCenterActivity.start(activity, args);
        }

        public void openClip(ClipMeta clip, boolean animate) {
            new ClipNavigator(activity, new ActivityHost(activity)).openClip(clip, animate);
        }

        public void openChatting(String taskId) {
            ChattingListRongCloudActivity.start(activity, taskId);
        }
    }

    final Activity activity;
    final MainActivityController feedController;
    final MoreController moreController;
    final SparseArray<BaseController> controllers = new SparseArray<>();
    final SparseArray<Boolean> initialized = new SparseArray<>();
    int currentType = -1;

    public FixNavController(Activity activity, FeedInfo feedInfo, List<ClipMeta> clips,
                            ClipNavController clipNavController, int maxItems) {
        this.activity = activity;
        clipNavController.setup(clips, maxItems);
        feedController = new MainActivityController(activity);
        feedController.setFeedInfo(feedInfo);
        controllers.put(0, feedController);
        moreController = new MoreController(activity);
    }

    public MainActivityController getFeedController() {
        return feedController;
    }

    public MoreController getMoreController() {
        return moreController;
    }

    public int getCurrentType() {
        return currentType;
    }

    public BaseController getController(int type) {
        return controllers.get(type);
    }

    public BaseController getCurrentController() {
        return controllers.get(currentType);
    }

    public void switchTab(int type, Object args) {
        showTab(type, args, null);
    }

    /** Shows the tab's screen; tabs without a screen here only become the current type. */
    public void showTab(int type, Object args, Bundle savedInstanceState) {
        currentType = type;
        BaseController controller = controllers.get(type);
        if (controller == null)
            return;
        if (initialized.get(type) == null) {
            initialized.put(type, Boolean.TRUE);
            controller.initialize(savedInstanceState, args);
        } else if (controller == feedController && args instanceof FeedInfo) {
            FeedInfo info = (FeedInfo) args;
            feedController.reloadFeed(info.getShowType(), info.getTitle(), info.getFeedType(), info.getClipId(),
                    info.getTag(), info.getSort(), info.getSub(), info.isLbs(), info.isSo(), info.headerRight, info.tags,
                    info.askHouseStyle, info.params);
        }
        controller.onShow(args, savedInstanceState != null);
    }

    /** Brings the current screen up to date, as when it becomes visible again. */
    public void refresh() {
        BaseController controller = getCurrentController();
        if (controller != null && initialized.get(currentType) != null)
            controller.onVisibleAgain();
    }

    /** Reloads the feed after a post or sign-up. */
    public void reload() {
        if (initialized.get(0) != null && feedController.getCurrentController() != null)
            feedController.getCurrentController().reload();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        BaseController controller = getCurrentController();
        if (controller != null)
            controller.onActivityResult(requestCode, resultCode, data);
    }

    public void onSaveInstanceState(Bundle outState) {
        BaseController controller = getCurrentController();
        if (controller != null)
            controller.onSaveInstanceState(outState);
    }

    /** No tab screen handles keys itself. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void onResume() {
        refresh();
    }

    public void onPause() {
        BaseController controller = getCurrentController();
        if (controller != null)
            controller.onPause();
    }

    public void onDestroy() {
        for (int i = 0; i < controllers.size(); i++)
            controllers.valueAt(i).onDestroy();
    }

    public void finish() {
        for (int i = 0; i < controllers.size(); i++)
            controllers.valueAt(i).finish();
    }
}
