/*
 * Shows score tasks as a horizontally paging strip inside a container. init puts a TaskAdapter and
 * a PageChangeListener on the ViewPageUnScroll, and setTasks feeds it a list. Each page binds one
 * task and installs listeners that sign in, claim a reward or open the task. Those listeners and
 * SignResultCallback call signIn and startTask. startTask's reply comes back through
 * TaskListCallback, which refreshes the adapter and pages forward. The user is re-read from the
 * model on construction, when new tasks arrive and after login.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ScoreTaskMete;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.view.task.UserRefresher;

import java.util.ArrayList;
import java.util.List;

public class SignTaskPanel {

    /**
     * The constructor calls init, so the container must already hold the pager view by its id.
     */
    public SignTaskPanel(Activity activity, ViewGroup view) {
        this.activity = activity;
        this.container = view;
        application = ZhiyueApplication.getInstance();
        model = application.getModelDelegate();
        user = model.getUser();

        init();
    }

    public void onActivityResult(int requestCode, int resuleCode, Intent data) {
        // Only request code 114 with result code 1 resumes the sign-in. pendingTask is whichever
        // type-1 task bindTask bound most recently, and pendingPosition is the position
        // SignClickListener recorded on the tap.
        if (114 == requestCode && resuleCode == 1) {
            user = model.getUser();
            signIn(pendingTask, pendingPosition);
        }

    }

    public void setTasks(List<ScoreTaskMete> tasks) {
        // The user is refreshed so that the rebinding pages and their listeners see the current
        // login state.
        user = model.getUser();
        adapter.updateTasks(tasks);
    }

    public void init() {
        viewPager = (ViewPageUnScroll) this.container.findViewById(R.id.uvp_ndmpwh);

        adapter = new TaskAdapter();
        // Two pages on each side stay alive, so PageChangeListener can usually find the
        // neighbouring card by its tag.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
    }

    /**
     * A null score counts as not signed today; when the score says signed today, no request is
     * sent. user must be non-null here.
     */
    final void signIn(ScoreTaskMete task, int position) {
        boolean isSignedToday = false;
        if (user.getScore() != null) {
            isSignedToday = user.getScore().IsSignedToday();
        }
        if (!isSignedToday) {
            UserRefresher refresher = new UserRefresher(model);
            // The callback carries the task and position back for the reward dialog and startTask.
            refresher.execute(new SignResultCallback(this, task, position));
        }
    }

    final void startTask(String task, int position) {
        // The model's reply goes to TaskListCallback together with the position to advance from.
        model.newTask(activity, task, new TaskListCallback(this, position));
    }

    public void setScrollable(boolean scrollable) {
        viewPager.setScrollable(scrollable);
    }

    ViewPageUnScroll viewPager;
    TaskAdapter adapter;
    private ViewGroup container;
    final ZhiyueModel model;
    Activity activity;
    final private ZhiyueApplication application;
    /**
     * Written by SignClickListener on each tap.
     */
    int pendingPosition;
    /**
     * Set by bindTask each time it binds a type-1 task that is not done.
     */
    private ScoreTaskMete pendingTask;
    User user;

    /**
     * Presents the tasks as endlessly repeating pages. getCount reports Integer.MAX_VALUE, and
     * page n shows task n % size. The view fields hold the views of the most recently instantiated
     * page only, and bindTask writes through them. It must therefore run right after
     * instantiateItem looks them up.
     */
    class TaskAdapter extends PagerAdapter {

        final SignTaskPanel panel = SignTaskPanel.this;

        TextView integrationView;

        TextView titleView;

        TextView partView;

        TextView descView;

        TextView signButton;

        ProgressBar progressBar;

        /**
         * This list is owned by the adapter and never reassigned, so it is never null.
         */
        private List<ScoreTaskMete> tasks = new ArrayList<>();
        ;

        /**
         * Cached tasks.size(), used as the modulo divisor. While it is 0, pages are created with
         * no task and their card is hidden.
         */
        int size;

        View signTaskView;

        public TaskAdapter() {
            if (tasks != null) {
                size = tasks.size();
            }
        }

        /**
         * Copies the given list into the adapter's own list, and a null argument empties it. With
         * exactly one task, clipping is turned on and the pager's right margin is removed so no
         * neighbour peeks in.
         */
        public void updateTasks(List<ScoreTaskMete> adData) {
            tasks.clear();
            if (adData != null) {
                tasks.addAll(adData);
            }
            //如果数据条数等于1，取消两侧间隙
            if (tasks.size() == 1) {
                viewPager.setClipChildren(true);
                container.setClipChildren(true);
                // The pager must sit in a LinearLayout, or this cast throws.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
                lp.rightMargin = 0;
                viewPager.setLayoutParams(lp);
            }
            if (tasks != null) {
                size = tasks.size();
            }

            // Because getItemPosition returns POSITION_NONE, this makes the pager destroy and
            // rebuild every live page with the new data.
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return tasks == null ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as changed forces a full rebind on each data change.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View layout = View.inflate(activity, R.layout.item_viewpager_main, null);
            // PageChangeListener finds a page's card by this tag.
            layout.setTag(position);
            signTaskView = layout.findViewById(R.id.ll_ldh_sign_task);
            final ScoreTaskMete task;
            if (size != 0) {
                // Example: with 3 tasks, page 7 shows task 7 % 3 = 1, the second task.
                int newPosition = position % size;
                task = tasks.get(newPosition);
            } else {
                task = null;
            }
            titleView = (TextView) layout.findViewById(R.id.tv_ldh_daily_title);
            integrationView = (TextView) layout.findViewById(R.id.tv_ldh_daily_integration);
            partView = (TextView) layout.findViewById(R.id.tv_ldh_daily_part);
            descView = (TextView) layout.findViewById(R.id.tv_ldh_daily_desc);
            signButton = (TextView) layout.findViewById(R.id.tv_ldh_sign);
            progressBar = (ProgressBar) layout.findViewById(R.id.pb_ldh_);

            // bindTask reads the view fields assigned just above, so this call must stay after
            // them.
            bindTask(size, position, task);

            container.addView(layout);
            // The task may be null; TaskClickListener does nothing in that case.
            layout.findViewById(R.id.ll_ldh_sign_task).setOnClickListener(new TaskClickListener(this, task));
            // Page 0 gets the selected-card margin of 15dp when it is created.
            if (position == 0) {
                LinearLayout.LayoutParams layoutParamsFirst = (LinearLayout.LayoutParams) layout
                        .findViewById(R.id.ll_ldh_sign_task).getLayoutParams();
                if (null != layoutParamsFirst) {
                    layoutParamsFirst.leftMargin = DisplayUtils.dp2px(activity, 15.0f);
                    layout.requestLayout();
                }
            }
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            // Children are detached after the page leaves the pager.
            if (object instanceof ViewGroup) {
                ((ViewGroup) object).removeAllViews();
            }
        }

        /**
         * The button state depends on the done flag, the action and the type. Done tasks show
         * progress, and only actions other than "all" and "sign" can be claimed, while btnStatus
         * is 0. Tasks not yet done are either type 1, which is the sign-in with an active button,
         * or any other type, which shows progress behind an inert button.
         */
        private void bindTask(int size, final int position, ScoreTaskMete task) {
            if (task != null) {
                signTaskView.setVisibility(View.VISIBLE);
                int max = task.getMax();
                int progress = task.getProgress();
                int oldDone = task.getDone();

                titleView.setText(task.getTitle());
                // The description shows in parentheses, or as nothing when it is empty.
                integrationView.setText(TextUtils.isEmpty(task.getDesc()) ? "" : "(" + task.getDesc() + ")");
                // 按钮文字
                signButton.setText(task.getBtnText());

                // 已完成
                if (oldDone == 1) {
                    // The "all" and "sign" actions are finished and have nothing to claim, so
                    // their button is inert.
                    if ("all".equals(task.getAction())) {
                        signButton.setClickable(false);
                        signButton.setActivated(false);
                    } else if ("sign".equals(task.getAction())) {
                        signButton.setClickable(false);
                        signButton.setActivated(false);
                        integrationView.setVisibility(View.VISIBLE);
                        descView.setVisibility(View.VISIBLE);

                    } else {
                        integrationView.setVisibility(View.VISIBLE);
                        descView.setVisibility(View.GONE);
                        // A btnStatus of 0 means the reward is not yet claimed; any other value
                        // leaves the button inert.
                        if (task.getBtnStatus() == 0) {
                            signButton.setClickable(true);
                            signButton.setActivated(true);
                            RewardClickListener rewardClickListener = new RewardClickListener(this, task, position);
                            signButton.setOnClickListener(rewardClickListener);
                        } else {// 已领取
                            signButton.setClickable(false);
                            signButton.setActivated(false);
                        }
                    }
                    progressBar.setMax(max);
                    progressBar.setProgress(progress);
                    progressBar.setVisibility(View.VISIBLE);
                    // Progress is shown as a fraction, for example 3/5.
                    partView.setText(progress + "/" + max);
                } else {
                    switch (task.getType()) {
                        case 1:
                            integrationView.setVisibility(View.VISIBLE);
                            descView.setText(task.getRewardDesc());
                            progressBar.setVisibility(View.GONE);
                            signButton.setActivated(true);
                            signButton.setClickable(true);

                            // onActivityResult uses this task if login interrupts the sign-in.
                            pendingTask = task;

                            signButton.setOnClickListener(new SignClickListener(this, position, task));
                            descView.setVisibility(View.VISIBLE);
                            partView.setText("");

                            break;
                        default:
                            integrationView.setVisibility(View.VISIBLE);
                            descView.setVisibility(View.GONE);
                            progressBar.setMax(max);
                            progressBar.setVisibility(View.VISIBLE);
                            signButton.setClickable(false);
                            signButton.setActivated(false);
                            partView.setText(progress + "/" + max);
                            break;
                    }
                    // Applied for every type; for type 1 the bar is already hidden.
                    progressBar.setProgress(progress);
                }
            } else {
                // A null task hides the card but keeps the page.
                signTaskView.setVisibility(View.GONE);
            }

        }
    }

}
