/*
 * Builds the bottom-tab screen: init adds a fragment container and a row of three tab labels to
 * the root, then showTab creates each tab's fragment on first use and switches tabs by hiding and
 * showing fragments. TYPES, TITLES, fragments and tabs are parallel arrays sharing one index, and
 * currentTab names the visible entry. Activity results go only to the visible fragment.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.api.model.meta.zhipin.HomeBvo;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.view.fragment.zhipin.ZhipinJobResumeFragment;
import com.dormevio.zhiyue.android.view.fragment.zhipin.ZhipinMessageFragment;
import com.dormevio.zhiyue.android.view.fragment.zhipin.ZhipinMyFragment;

/**
 * Tabs of the zhipin screen: jobs (or talents), messages and "my" page, each a fragment shown
 * above a bottom tab bar. Keeps the home data the tabs share and hands activity results to the
 * shown tab, since the tabs start their screens from the activity.
 */
public class ZhipinHomeController implements View.OnClickListener {
    /**
     * The order fixes the tab indexes: 0 is the jobs tab, which gets a ZhipinJobResumeFragment,
     * and TITLES must follow the same order.
     */
    static final String[] TYPES = {"job", "message", "my"};
    static final String[] TITLES = {"职位", "消息", "我的"};
    final FragmentActivity activity;
    final LinearLayout root;
    final String clipId;
    private final Fragment[] fragments = new Fragment[TYPES.length];
    private final TextView[] tabs = new TextView[TYPES.length];
    private int containerId;
    /**
     * -1 until the first showTab; at that point no fragment is shown.
     */
    private int currentTab = -1;
    private HomeBvo homeBvo;

    /** standalone: the screen was opened on its own; the tabs look the same either way. */
    public ZhipinHomeController(Activity activity, View root, String clipId, boolean standalone) {
        this.activity = (FragmentActivity) activity;
        this.root = (LinearLayout) root;
        this.clipId = clipId;
    }

    /** Builds the tab bar and shows the given tab type (the jobs tab when null). */
    public void init(Bundle savedInstanceState, String type) {
        // After a restore the manager may still hold earlier fragments under the tags used below;
        // they are removed because this controller's array starts empty and would otherwise add a
        // second copy.
        if (savedInstanceState != null) {
            FragmentManager fm = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            for (String tabType : TYPES) {
                Fragment restored = fm.findFragmentByTag("zhipin_tab_" + tabType);
                if (restored != null) {
                    transaction.remove(restored);
                }
            }
            transaction.commitAllowingStateLoss();
        }
        FrameLayout container = new FrameLayout(activity);
        // The generated id lets the fragment transactions find this container, which has no layout
        // id.
        containerId = View.generateViewId();
        container.setId(containerId);
        // Zero height with weight 1 makes the container take the height the tab bar leaves.
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(activity);
        for (int i = 0; i < TYPES.length; i++) {
            tabs[i] = new TextView(activity);
            tabs[i].setText(TITLES[i]);
            tabs[i].setGravity(Gravity.CENTER);
            // The tag is the tab index that onClick passes to showTab.
            tabs[i].setTag(i);
            tabs[i].setOnClickListener(this);
            bar.addView(tabs[i], new LinearLayout.LayoutParams(0, DisplayUtils.dp2px(activity, 50), 1));
        }
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        selectType(type);
    }

    @Override
    public void onClick(View v) {
        showTab((Integer) v.getTag());
    }

    /** Shows the tab of this type: "job", "message" or "my"; anything else shows the jobs tab. */
    public void selectType(String type) {
        int index = 0;
        for (int i = 0; i < TYPES.length; i++) {
            // equals on a null type is false, so a null or unknown type keeps index 0.
            if (TYPES[i].equals(type)) {
                index = i;
            }
        }
        showTab(index);
    }

    private void showTab(int index) {
        // Tapping the tab already shown does nothing.
        if (index == currentTab) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(fragments[currentTab]);
            tabs[currentTab].setTextColor(Color.parseColor("#333333"));
        }
        // Fragments are created on first show with the clip id as an argument, tagged so that init
        // can find them after a restore.
        if (fragments[index] == null) {
            fragments[index] = index == 0 ? new ZhipinJobResumeFragment()
                    : index == 1 ? new ZhipinMessageFragment() : new ZhipinMyFragment();
            Bundle args = new Bundle();
            args.putString("zhipin_clipId", clipId);
            fragments[index].setArguments(args);
            transaction.add(containerId, fragments[index], "zhipin_tab_" + TYPES[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // commitAllowingStateLoss lets a switch run even after state is saved, at the cost that
        // such a change may be lost.
        transaction.commitAllowingStateLoss();
        tabs[index].setTextColor(Color.parseColor("#1283FF"));
        currentTab = index;
    }

    /** Shows the tab of this type again, if given; the tabs reload themselves when shown. */
    public void refresh(String type, boolean force) {
        if (type != null) {
            selectType(type);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setTabTitle(int tab, String title) {
        // Out-of-range tabs, and tabs before init builds them, are ignored.
        if (tab >= 0 && tab < tabs.length && tabs[tab] != null) {
            tabs[tab].setText(title);
        }
    }

    public HomeBvo getHomeBvo() {
        return homeBvo;
    }

    /**
     * getHomeBvo returns null until this is called.
     */
    public void setHomeBvo(HomeBvo homeBvo) {
        this.homeBvo = homeBvo;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the shown tab gets the result; its fragment is non-null because showTab creates it
        // before making it current.
        if (currentTab >= 0) {
            fragments[currentTab].onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Nothing of the tabs runs beyond the fragments' own lifecycle. */
    public void onPause() {
    }

    public void onDestroy() {
    }
}
