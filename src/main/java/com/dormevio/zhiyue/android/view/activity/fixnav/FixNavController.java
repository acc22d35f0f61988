/*
 * The constructor builds the footer tabs through the ClipNavController and registers the feed
 * controller under type 0, but no screen is initialized until showTab runs. showTab is the single
 * path for every tab: it makes the controller on first use, swaps visibility, runs initialize once
 * per type and then onShow on every show. All the lifecycle forwarders share the controllers and
 * initialized maps and only reach a controller whose type is marked initialized. They reach only
 * the current one, except onDestroy and finish, which reach every initialized one.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.im.CuttConversationListFragment;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingListRongCloudActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListController;
import com.dormevio.zhiyue.android.view.activity.base.BaseController;
import com.dormevio.zhiyue.android.view.activity.community.CommunityActivity;
import com.dormevio.zhiyue.android.view.activity.main.FeedInfo;
import com.dormevio.zhiyue.android.view.activity.main.MainActivityController;
import com.dormevio.zhiyue.android.view.activity.sp.SpCatsActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipCenterActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipCenterController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.navigation.host.ActivityHost;

import java.util.List;

/**
 * The screens behind the fixed navigation bar. The feed tab (type 0) is the main feed controller,
 * built on the main screen's own views; the other tabs are built in the tab area the first time
 * they are shown: community (1), user centre (2), messages (3), service categories (14), a
 * column's topics (19) and a column's feed (20). Each is initialized with the arguments of its
 * first show; one that cannot be set up yet (the user centre without a signed-in user) is tried
 * again on the next show.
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
            // A navigator and host are built on each call; nothing is kept between opens.
            new ClipNavigator(activity, new ActivityHost(activity)).openClip(clip, animate);
        }

        public void openChatting(String taskId) {
            // Always a private chat with no title.
            ChattingListRongCloudActivity.start(activity, taskId);
        }
    }

    /** The messages tab: the conversation list under the tab's title; a pushed chat opens over it. */
    static class ChattingController extends BaseController {
        final LinearLayout layout;
        final CuttConversationListFragment list = new CuttConversationListFragment();

        ChattingController(Activity activity, LinearLayout layout) {
            super(activity, layout);
            this.layout = layout;
        }

        @Override
        public boolean initialize(Bundle savedInstanceState, Object args) {
            // args must be ChattingArgs; its title heads the tab.
            ChattingListRongCloudActivity.ChattingArgs chatting = (ChattingListRongCloudActivity.ChattingArgs) args;
            TextView title = new TextView(activity);
            title.setText(chatting.title);
            layout.addView(title);
            FrameLayout container = new FrameLayout(activity);
            // A generated id gives the fragment transaction a container that no layout file
            // declares.
            container.setId(View.generateViewId());
            // the conversations take the room below the title
            layout.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .replace(container.getId(), list).commit();
            return true;
        }

        @Override
        public void onShow(Object args, boolean restoring) {
            // The conversation list is refreshed on every show, before any pushed chat opens.
            list.refresh();
            // Only args carrying a task id open a chat activity over the tab; null args or a
            // missing id just show the list.
            if (args != null && ((ChattingListRongCloudActivity.ChattingArgs) args).taskId != null) {
                ChattingListRongCloudActivity.open(activity, (ChattingListRongCloudActivity.ChattingArgs) args);
            }
        }
    }

    final Activity activity;
    final MainActivityController feedController;
    final MoreController moreController;
    /**
     * Keyed by tab type; holds every controller made so far, initialized or not.
     */
    final SparseArray<BaseController> controllers = new SparseArray<>();
    /**
     * A type present here has had initialize return true; an absent type is initialized again on
     * its next show.
     */
    final SparseArray<Boolean> initialized = new SparseArray<>();
    final View feedView;
    final ViewGroup tabView;
    final SparseArray<View> tabViews = new SparseArray<>();
    /**
     * -1 until the first showTab, so getCurrentController returns null before then.
     */
    int currentType = -1;

    public FixNavController(Activity activity, FeedInfo feedInfo, List<ClipMeta> clips,
                            ClipNavController clipNavController, int maxItems) {
        this.activity = activity;
        // The footer tabs are built before any screen exists.
        clipNavController.setup(clips, maxItems);
        feedController = new MainActivityController(activity);
        feedController.setFeedInfo(feedInfo);
        // Registered up front so createController is never called for type 0; the feed still waits
        // for its first showTab to be initialized.
        controllers.put(0, feedController);
        moreController = new MoreController(activity);
        feedView = activity.findViewById(R.id.nav_fix_feed);
        tabView = (ViewGroup) activity.findViewById(R.id.nav_fix_tab);
    }

    /** Builds the screen of a tab type in the tab area; null for types without one. */
    BaseController createController(int type, Object args) {
        View view;
        BaseController controller;
        switch (type) {
            case 1:
                view = new LoadMoreListView(activity);
                controller = new CommunityActivity.CommunityListController(activity, (LoadMoreListView) view);
                break;
            case 2:
                view = activity.getLayoutInflater().inflate(R.layout.vip_center, tabView, false);
                controller = new VipCenterController(activity, view, 100);
                break;
            case 3:
                view = new LinearLayout(activity);
                ((LinearLayout) view).setOrientation(LinearLayout.VERTICAL);
                controller = new ChattingController(activity, (LinearLayout) view);
                break;
            case 14:
                view = new ListView(activity);
                controller = new SpCatsActivity.SpCatsController(activity, (ListView) view);
                break;
            case 19:
                view = new LoadMoreListView(activity);
                controller = new TopicListController(activity, (LoadMoreListView) view);
                break;
            case 20:
                view = activity.getLayoutInflater().inflate(R.layout.nav_fix_feed, tabView, false);
                controller = new MainActivityController(activity, view, 200);
                break;
            default:
                // Unknown types add no view and nothing is cached, so they are looked up again on
                // every show.
                return null;
        }
        // The view joins the tab area only once, since the controller is cached after the first
        // call.
        tabView.addView(view);
        tabViews.put(type, view);
        return controller;
    }

    /** Shows the feed's views for the feed tab, else the tab area with only the tab's screen. */
    void showViews(int type) {
        // For type 3 this hides the feed views and shows the tab area, and within it only the view
        // stored under 3.
        feedView.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        tabView.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.valueAt(i).setVisibility(tabViews.keyAt(i) == type ? View.VISIBLE : View.GONE);
        }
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
        // Set first, so a type without a screen here still becomes current even though nothing
        // else changes.
        currentType = type;
        BaseController controller = controllers.get(type);
        if (controller == null) {
            controller = createController(type, args);
            if (controller == null)
                return;
            controllers.put(type, controller);
        }
        showViews(type);
        if (initialized.get(type) == null) {
            // A failed initialize returns before onShow and leaves the type unmarked, so the next
            // show runs initialize again with that show's arguments; the controller stays cached
            // and its view stays visible meanwhile.
            if (!controller.initialize(savedInstanceState, args))
                return;
            initialized.put(type, Boolean.TRUE);
        } else if (controller == feedController && args instanceof FeedInfo) {
            FeedInfo info = (FeedInfo) args;
            feedController.reloadFeed(info.getShowType(), info.getTitle(), info.getFeedType(), info.getClipId(),
                    info.getTag(), info.getSort(), info.getSub(), info.isLbs(), info.isSo(), info.headerRight, info.tags,
                    info.askHouseStyle, info.params);
        }
        // restoring is true only when a saved state was passed in, never through switchTab, which
        // passes null.
        controller.onShow(args, savedInstanceState != null);
    }

    /** Brings the current screen up to date, as when it becomes visible again. */
    public void refresh() {
        BaseController controller = getCurrentController();
        // Nothing happens before the current type has been initialized.
        if (controller != null && initialized.get(currentType) != null)
            controller.onVisibleAgain();
    }

    /** Reloads the feed after a post or sign-up. */
    public void reload() {
        // Reloads only once the feed tab has been initialized and its controller has a current
        // inner controller.
        if (initialized.get(0) != null && feedController.getCurrentController() != null)
            feedController.getCurrentController().reload();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        BaseController controller = getCurrentController();
        if (controller != null && initialized.get(currentType) != null)
            controller.onActivityResult(requestCode, resultCode, data);
    }

    public void onSaveInstanceState(Bundle outState) {
        BaseController controller = getCurrentController();
        if (controller != null && initialized.get(currentType) != null)
            controller.onSaveInstanceState(outState);
    }

    /** No tab screen handles keys itself. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void onResume() {
        // Resuming is treated as the current screen becoming visible again.
        refresh();
    }

    public void onPause() {
        BaseController controller = getCurrentController();
        if (controller != null && initialized.get(currentType) != null)
            controller.onPause();
    }

    public void onDestroy() {
        // Every initialized controller is torn down, not just the current one; controllers never
        // initialized are skipped.
        for (int i = 0; i < controllers.size(); i++)
            if (initialized.get(controllers.keyAt(i)) != null)
                controllers.valueAt(i).onDestroy();
    }

    public void finish() {
        for (int i = 0; i < controllers.size(); i++)
            if (initialized.get(controllers.keyAt(i)) != null)
                controllers.valueAt(i).finish();
    }
}
