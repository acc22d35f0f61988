/*
 * Shows the home page of a corporate user and lets the page owner switch accounts while others get
 * a plain detail header. onCreate reads the user id and entry type from the intent, then onInit
 * sets the layout, creates the input bar, builds the views, records a visit and starts
 * loadCorporateProfile. That call sends the user id and the last known location to
 * CorporateProfileTask, whose result goes to ProfileResultCallback, and it runs again after
 * matching activity results. The input bar and the list work together through updateListOffset and
 * onInputToggled, which scroll the list so the target position stays above the opened input.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.ActivityCode;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmotionInputFragment;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.activity.article.LoadFailedHelper;
import com.dormevio.zhiyue.android.view.activity.helper.ActivityIntentHelper;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.track.CorporateProfileTask;
import com.dormevio.zhiyue.android.view.task.ProfileLoadTask;
import com.dormevio.zhiyue.android.view.track.EventTracker;
import com.dormevio.zhiyue.android.view.widget.CuttInputView;
import com.dormevio.zhiyue.android.view.widget.InputBarController;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 企业主页
 */
@ActivityCode(32)
@NBSInstrumented
public class CorporateHomeActivity extends FrameActivityBase implements EmotionInputFragment.OnEmoticonBackspaceListener,
        EmoticonTextEdit.OnBackListener, InputBarController.InputViewListener {
    private ZhiyueModel zhiyueModel;
    // 企业用户ID
    String userId;
    // 入口类型
    int entryType;
    // 是否是我自己的企业主页
    private boolean isMine;
    String defaultTitle = "";
    private LoadMoreListView listView;
    private InputBarController inputBar;

    private ImageView headerFinish;
    private RelativeLayout header;
    private TextView headerTitle;
    private LinearLayout titleLayout;

    private LinearLayout bottomLayout;
    private ImageButton shareButton, moreButton;

    // for input
    int adjustCount = 0;
    /**
     * Bottom position of the content to keep visible: set by updateListOffset and compared with
     * the input's top edge in onInputToggled.
     */
    int listOffset;

    View rootView;

    ImageButton switchButton;

    private ViewStub loadFailedStub;
    LoadFailedHelper loadFailedHelper;
    CorporateHeaderHelper headerHelper;
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle arg0) {
        NBSTraceEngine.startTracing(getClass().getName());
        // These fields are set before super.onCreate so they are ready if the base class calls
        // onInit or initStatusBar during it, both of which read them.
        userId = ActivityIntentHelper.getUserId(getIntent());
        entryType = ActivityIntentHelper.getEntryType(getIntent());
        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        isMine = zhiyueModel.isMe(userId);
        super.onCreate(arg0);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);

        // The theme is set before setContentView so the views inflated from the layout use it.
        setTheme(R.style.app_theme);
        setContentView(R.layout.activity_corporate_home);

        // The footer view becomes the input bar, and this activity listens for it opening and
        // closing through onInputToggled.
        inputBar = new InputBarController(this, (CuttInputView) findViewById(R.id.footer), this, false);
        inputBar.setInputViewListener((InputBarController.InputViewListener) this);

        initSlidingMenu();
        initView();
        reportVisit();
        loadCorporateProfile();
    }

    /**
     * Builds lbs as "longitude,latitude". For example, a location at longitude 116.4 and latitude
     * 39.9 gives "116.4,39.9". With no known location an empty lbs is sent.
     */
    public void loadCorporateProfile() {
        // 当前的经纬度
        Location location = CorporateHeaderHelper.getLastLocation(getActivity());

        String lbs = "";

        if (location != null) {
            lbs =
                new StringBuilder(Double.toString(location.getLongitude()))
                    .append(",").append(Double.toString(location.getLatitude()))
                    .toString();
            Logger.d("CorporateHomeActivity", "loadCorporateProfile GPS_PROVIDER " + " lbs: " + lbs);
        }
        CorporateProfileTask headerLoadTask = new CorporateProfileTask(zhiyueModel, userId, lbs);
        headerLoadTask.setCallback(new ProfileResultCallback(this)).execute();
    }

    private void reportVisit() {
        // A visit is recorded only when userId is not blank, with the user id as the event's
        // value.
        if (StringUtils.isNotBlank(userId)) {
            new EventTracker()
                    .track(EventTracker.EventCategory.CORPORATE_HOME, "",
                    "", EventTracker.EventAction.VISIT, "", userId, "");
        }
    }

    private void initView() {
        loadFailedStub = (ViewStub) findViewById(R.id.corporate_home_load_failed_stub);
        loadFailedHelper = new LoadFailedHelper(loadFailedStub, new LoadFailedRetryListener(this));

        rootView = findViewById(R.id.oui_root);
        listView = (LoadMoreListView) findViewById(R.id.corporate_home_list);
        header = (RelativeLayout) findViewById(R.id.header);
        headerFinish = (ImageView) findViewById(R.id.header_finish);
        titleLayout = (LinearLayout) findViewById(R.id.oui_ll_title);
        headerTitle = (TextView) findViewById(R.id.tv_real_header_title);
        // tvTitle is searched only inside header, while headerTitle is searched across the whole
        // layout.
        tvTitle = (TextView) header.findViewById(R.id.tv_real_header_title);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_ou_bottom);

        findViewById(R.id.btn_back).setOnClickListener(new BackButtonListener(this));
        switchButton = (ImageButton) findViewById(R.id.btn_corporat_switch);

        shareButton = (ImageButton) findViewById(R.id.header_share);
        moreButton = (ImageButton) findViewById(R.id.btn_show_dialog);

        // The owner sees the switch button and no title bar. Other visitors get black back, share
        // and more icons, the "corporate details" title and no header background.
        if (zhiyueModel.isMe(userId)) {
            switchButton.setVisibility(View.VISIBLE);
            switchButton.setOnClickListener(new SwitchClickListener(this));
            titleLayout.setVisibility(View.GONE);
        } else {
            switchButton.setVisibility(View.GONE);
            headerFinish.setImageResource(R.drawable.back_black);
            titleLayout.setVisibility(View.VISIBLE);
            headerTitle.setText("企业详情");
            shareButton.setImageResource(R.drawable.icon_corporate_share_black);
            moreButton.setImageResource(R.drawable.icon_corporate_more_black);
            header.setBackground(null);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Release runs after super.finish and is skipped when no header helper has been set.
        if (headerHelper != null) {
            headerHelper.release();
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (headerHelper != null) {
            headerHelper.onPause();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The profile reloads for request 1 with result 1, or for any request that returns
        // RESULT_OK. For example, request 5 with RESULT_OK reloads, while request 1 with
        // RESULT_CANCELED does nothing.
        if (requestCode == 1 && resultCode == 1) {
            loadCorporateProfile();
        } else if (resultCode == Activity.RESULT_OK) {
            loadCorporateProfile();
        }
    }

    @Override
    public void initStatusBar() {
        // Returns without creating immersionBar when a dark status-bar font is not supported.
        if (!ImmersionBar.isSupportStatusBarDarkFont()) {
            return;
        }
        immersionBar = ImmersionBar.with(this);
        // The owner's page gets a blue status bar and other pages get white, both with dark icons.
        if (isMine) {
            immersionBar.statusBarColor("#FF4695F3")
                    .statusBarDarkFont(true)
                    .init();
        } else {
            immersionBar.statusBarColor(R.color.bg_white)
                    .statusBarDarkFont(true)
                    .init();
        }
    }

    /**
     * A second load path: ProfileLoadTask with ProfileLoadCallback, separate from
     * loadCorporateProfile.
     */
    public void reloadData() {
        new ProfileLoadTask(this).setCallback(new ProfileLoadCallback(this)).execute();
    }

    public InputBarController getInputBar() {
        return inputBar;
    }

    /**
     * The first two calls use a fixed input height of 96, and later calls measure the real input
     * view. For example, addHeight 300 gives listOffset 396 on the first call; with a measured
     * height of 120, the third call gives 420.
     */
    public void updateListOffset(int addHeight) {

        int inputContainerHeight = getInputBar().getInputView().getHeight();

        // 前两次使用固定高度
        if (adjustCount < 2) {
            inputContainerHeight = 96;
            adjustCount++;
        }

        listOffset = addHeight + inputContainerHeight;
    }

    @Override
    public void onBack() {
        // Back from the emoticon text edit closes the input instead of leaving the page.
        inputBar.closeInput();
    }

    @Override
    public void onInputToggled(boolean isShow, int height, int topY) {
        if (isShow) {
            // 移动到内容到正确的位置
            headerHelper.setAutoPlay(false);
            // Scrolls only when the content's bottom lies below the input's top. For example,
            // listOffset 900, topY 700 and a 120 footer scroll by 900-700+120+100 = 420 pixels
            // over 100 ms.
            if (listOffset > topY) {
                int footerHeight = getInputBar().getInputView().getHeight();

                ListView l = (ListView) headerHelper.getListController().getListView();
                l.smoothScrollBy(listOffset - topY + footerHeight + 100, 100);
            }

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // For this rule RelativeLayout only checks that the subject is non-zero, so the bar's
            // root aligns to its parent's bottom.
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.footer);
            inputBar.getRootView().setLayoutParams(lp);
        } else {
            // Undoes the layout params set when the input opened.
            inputBar.restoreLayout();
            headerHelper.setAutoPlay(true);
        }
    }

    @Override
    public void onEmoticonBackspaceClicked(View v) {
        inputBar.deleteBackward();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        // Instrumentation is told of the start before super.onStart, and of the stop before
        // super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
