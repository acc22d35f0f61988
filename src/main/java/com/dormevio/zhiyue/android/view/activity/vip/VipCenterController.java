/*
 * Controls a user profile page that runs either on its own screen or embedded in a parent view.
 * initialize reads the current user from the application model, finds the views and binds avatar,
 * name, badges, region, days joined and description. onShow reconciles with the model on every
 * show: it refreshes from the server once the last refresh is at least ten minutes old, and it
 * rebinds when push is active or the user id has changed. Small listener and task classes in the
 * package hold a reference back to this controller and use its package-private fields and methods,
 * such as user, userSettings, topMessageContainer, lineView, standalone and load. The nickname tip
 * and the complete-info tip share topMessageContainer, and profileChanged decides whether finish
 * reports a result.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.params.ApiConfig;
import com.dormevio.zhiyue.android.api.model.meta.UserMeTaskCenter;
import com.dormevio.zhiyue.android.validate.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.service.MessageTypeResolver;
import com.dormevio.zhiyue.android.utils.AppSettings;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.Priority;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.activity.base.BaseController;
import com.dormevio.zhiyue.android.view.activity.base.SlidingMenuBuilder;
import com.dormevio.zhiyue.android.view.activity.coupon.MyCouponActivity;
import com.dormevio.zhiyue.android.view.activity.navigation.ProfileNavigator;
import com.dormevio.zhiyue.android.view.activity.setting.SettingActivity;
import com.dormevio.zhiyue.android.view.task.ProfileLoadTask;
import com.dormevio.zhiyue.android.view.task.UserRefresher;
import com.dormevio.zhiyue.android.view.widget.HgImageView;
import com.dormevio.zhiyue.android.view.widget.JsWebView;
import com.dormevio.zhiyue.android.view.widget.TipView;
import com.dormevio.zhiyue.android.view.widget.VImageView;
import com.dormevio.zhiyue.android.view.widget.VerticalScrollView;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.slidingmenu.lib.SlidingMenu;

@NBSInstrumented
@Priority(16)
public class VipCenterController extends BaseController implements View.OnClickListener {
    /**
     * True only through the one-argument constructor. It picks the title text and layout, shows
     * the finish button and fixes the divider, where embedded pages instead let VipScrollListener
     * toggle it.
     */
    boolean standalone;
    String TAG = "VipCenterActivityController";
    private TextView nameView;

    /**
     * Standalone use has no parent view, so the request codes keep their field defaults: rename 8
     * and vip 7.
     */
    public VipCenterController(Activity activity) {
        super(activity, null);
        this.standalone = true;
    }

    public VipCenterController(Activity activity, View _parent, int baseRequestCode) {
        super(activity, _parent);
        this.standalone = false;
        // Field initializers have already run after super, so each code is its default plus the
        // offset. With baseRequestCode 100, rename becomes 108 and vip 107, and onActivityResult
        // then matches only those values.
        this.baseCode = baseCode + baseRequestCode;
        this.vipRequestCode = vipRequestCode + baseRequestCode;
        this.renameRequestCode = renameRequestCode + baseRequestCode;
    }

    /**
     * Set true only after initialize has bound a non-null, non-anonymous user.
     */
    boolean contentReady = false;

    @Override
    public boolean isContentReady() {
        return contentReady;
    }

    @Override
    public boolean canGoBack() {
        return !isRootPage();
    }

    ZhiyueApplication app;
    User user = null;
    /**
     * Per-user boolean store that holds the complete_msg flag read by updateCompleteInfoTip and
     * written by CloseTipClickListener.
     */
    AppSettings userSettings;
    int baseCode = 2;
    ZhiyueModel zhiyueModel;
    /**
     * Id of the last bound user. onShow compares it with the model's user to detect a change of
     * account.
     */
    String userId;
    private TextView titleView;

    private ImageView avatarView;
    private VImageView vipIcon;
    private HgImageView hgImage;
    private View whiteForHg;
    private TextView vipDescView;
    private TextView addressView, daysView, editView;
    private com.dormevio.zhiyue.android.view.widget.TipView nickTip;
    com.dormevio.zhiyue.android.view.widget.TipView completeInfoTip;
    private VerticalScrollView scrollView;
    private String taskCenterUrl;
    private String rewardRecordUrl;
    private float density;

    /**
     * Request codes matched in onActivityResult. The embedded constructor offsets rename and vip,
     * but refresh always stays 9.
     */
    int renameRequestCode = 8;
    private int vipRequestCode = 7;
    private int refreshRequestCode = 9;
    SlidingMenu slidingMenu;

    /**
     * Order matters here. The model and user are read first, and initView must run before
     * titleView is styled. When bindAndShowContent finds no usable user, the method returns false
     * before lineView, scrollView and the web view client are set up, and those stay unset.
     */
    @Override
    public boolean initialize(Bundle paramBundle, Object intentParameters) {
        super.initialize(paramBundle, intentParameters);
        app = ((ZhiyueApplication) getApplicationContext());
        zhiyueModel = app.getModelDelegate();
        userSettings = app.getSettings();
        user = zhiyueModel.getUser();

        if (user != null) {
            userId = user.getId();
            UserMeTaskCenter userMeTaskCenter = user.getTaskCenter();
            // Both task center URLs stay null when the user has no task center.
            if (userMeTaskCenter != null) {
                taskCenterUrl = userMeTaskCenter.getTaskCenterUrl();
                rewardRecordUrl = userMeTaskCenter.getRewardRecordUrl();
            }
        }

        if (needsSlidingMenu()) {
            slidingMenu = new SlidingMenuBuilder(getActivity()).build();
        }
        density = activity.getResources().getDisplayMetrics().density;

        initView();

        // Embedded pages get a larger title size, given in pixels from a dimension resource, and
        // are centred vertically with the horizontal activity margin on the left.
        if (!standalone) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_size_title_23));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.leftMargin = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
            titleView.setLayoutParams(params);
        }

        titleView.setText(standalone ? "我" : "");

        if (bindAndShowContent()) {
            editView.setOnClickListener(this);
            findViewById(R.id.header_setting).setOnClickListener(this);
            // With a retry count of exactly 2, the setting button is hidden only when the model
            // has no app clips; otherwise it is left as the layout defines it. Any other count
            // forces it visible.
            if (app.getRetryCount() == 2) {
                if (zhiyueModel.getAppClips() == null) {
                    findViewById(R.id.header_setting).setVisibility(View.INVISIBLE);
                }
            } else {
                findViewById(R.id.header_setting).setVisibility(View.VISIBLE);
            }
            contentReady = true;
        } else {
            return false;
        }

        lineView = findViewById(R.id.vpc_line);
        if (standalone) {
            findViewById(R.id.header_finish).setVisibility(View.VISIBLE);
        }
        // Standalone pages keep the divider visible. Embedded pages start with it gone, and
        // VipScrollListener shows it once the view leaves the top.
        lineView.setVisibility(standalone ? View.VISIBLE : View.GONE);
        // Kept in the scrollView field so scrollToTop can scroll it.
        scrollView = (VerticalScrollView) findViewById(R.id.vsv_personal);
        scrollView.setOnScrollListener(new VipScrollListener(this));

        setupWebViewClient();
        return true;
    }


    /**
     * Replaces the JsWebView's client with a VipWebViewClient bound to this controller.
     */
    private void setupWebViewClient() {
        JsWebView webView = (JsWebView) findViewById(R.id.jswebView);
        JsWebView.DefaultWebViewClient client = new VipWebViewClient(this);
        webView.setWebViewClient(client);
    }

    /**
     * Holds the nickname tip and the complete-info tip. CloseTipClickListener removes views from
     * it directly.
     */
    ViewGroup topMessageContainer;
    View lineView;

    private void initView() {
        titleView = (TextView) findViewById(R.id.header_title);
        avatarView = (ImageView) findViewById(R.id.user_avatar);
        vipIcon = (VImageView) findViewById(R.id.iv_vpc_vip_v);
        hgImage = (HgImageView) findViewById(R.id.iv_vpc_hg);
        whiteForHg = findViewById(R.id.white_for_hg);
        vipDescView = (TextView) findViewById(R.id.user_vip_desc);
        nameView = (TextView) findViewById(R.id.tv_vpc_name);
        addressView = (TextView) findViewById(R.id.tv_vpc_addr);
        daysView = (TextView) findViewById(R.id.tv_vpc_days);
        editView = (TextView) findViewById(R.id.tv_vpc_edit);
        topMessageContainer = (ViewGroup) findViewById(R.id.rl_vpc_top_message_container);
        findViewById(R.id.rl_vip_center_bg).setOnClickListener(this);
        fhTalentLayout = (LinearLayout) findViewById(R.id.ll_fh_talent);
        reporterTalent = (ImageView) findViewById(R.id.reporter_talent);
        shareTalent = (ImageView) findViewById(R.id.share_talent);
        interactTalent = (ImageView) findViewById(R.id.interact_talent);
    }

    LinearLayout fhTalentLayout;
    ImageView reporterTalent;
    ImageView shareTalent;
    ImageView interactTalent;

    /**
     * removeAllViews also drops the complete-info tip if it is showing. A new TipView is built on
     * every call and replaces nickTip, so callers attach the click listener afterwards.
     */
    private void showNickTip() {
        topMessageContainer.removeAllViews();
        nickTip = new TipView(activity, topMessageContainer);
        nickTip.setLeftIconVisibility(View.GONE);
        nickTip.setDesc("您的昵称含有特殊字符建议修改");
        nickTip.setRightIconRes(R.drawable.arrow_rigth_red);
        topMessageContainer.addView(nickTip.getRoot());
    }

    /**
     * The reused TipView root is removed before it is re-added, because addView throws if the
     * child still has a parent. Requires a non-null user.
     */
    private void updateCompleteInfoTip() {
        if (completeInfoTip != null)
            topMessageContainer.removeView(completeInfoTip.getRoot());
        // The tip is shown only when the profile is incomplete and the per-user complete_msg flag
        // is still false.
        if (!isProfileComplete() && !userSettings.getBoolean(user.getId(), "complete_msg", false)) {
            if (completeInfoTip == null) {
                completeInfoTip = new TipView(activity, topMessageContainer);
            }
            completeInfoTip.setLeftIconVisibility(View.GONE);
            completeInfoTip.setDesc("补全个人资料，获得更多关注哦~");
            completeInfoTip.setRightIconRes(R.drawable.icon_close_red);
            topMessageContainer.addView(completeInfoTip.getRoot());
            completeInfoTip.setOnRightClickListener(new CloseTipClickListener(this));
            // Tapping anywhere in the container, not only the tip, opens VipInfoActivityV2.
            topMessageContainer.setOnClickListener(new VipInfoClickListener(this));
        }
    }

    /**
     * The profile counts as complete only with a region id, phone, birth date, and an avatar not
     * ending in ".png". A null avatar counts as incomplete.
     */
    private boolean isProfileComplete() {
        String birth = user.getBirth();
        String avatarUrl = user.getAvatar();
        String phone = user.getPhone();
        PortalRegion portalRegion = user.getRegion();
        return portalRegion != null && !StringUtils.isBlank(portalRegion.getId())
                && !StringUtils.isBlank(phone) && !StringUtils.isBlank(birth)
                && avatarUrl != null && !avatarUrl.endsWith(".png");
    }

    /**
     * Status 1 opens the rename screen at once in mode 1. Status 2 shows the nickname tip, whose
     * tap opens the screen in mode 2. Every other status, 1 included, removes an existing nickname
     * tip. A rename result of 1 later resets the status to 0.
     */
    private void handleNickStatus(User user) {
        final String name = user.getName();
        if (user.getNickStatus() == 1) {
            VipInfoRenameActivity.start(getActivity(), name, 1, renameRequestCode);
        }
        if (user.getNickStatus() == 2) {
            showNickTip();
            nickTip.setOnRootClickListener(new RenameClickListener(this, name));
        } else {
            if (nickTip != null) {
                topMessageContainer.removeView(nickTip.getRoot());
            }
        }
    }

    /**
     * Refreshes the user through UserRefresher with the app's cached and locked flags. The id is
     * captured now, so RefreshCallback loads that same user when it finishes.
     */
    private void refresh() {
        final String id = user.getId();
        UserRefresher userRefresher = new UserRefresher(zhiyueModel);
        userRefresher.refreshUser(app.isCached(), app.isLocked(), new RefreshCallback(this, id));

    }

    /**
     * Reached from RefreshCallback. When uid equals the model's current user id, it rebinds from
     * that user and stores now as the last refresh time, which onShow's ten-minute check reads.
     * Otherwise a ProfileLoadTask with a ProfileLoadCallback fetches the profile. The model must
     * hold a user, because its id is read without a null check.
     */
    final void load(String uid) {
        User cachedUser = zhiyueModel.getUser();
        if (StringUtils.equals(uid, cachedUser.getId())) {
            user = cachedUser;
            userId = cachedUser.getId();
            bindAndShowContent();
            app.getSettings().setLastRefreshTime(zhiyueModel.getUserId(), System.currentTimeMillis());
            return;
        }
        ProfileLoadTask task = new ProfileLoadTask(getActivity());
        task.setCallback(new ProfileLoadCallback(this));
        Void[] params = new Void[0];
        // An AsyncTask runs through the instrumentation wrapper's execute; anything else has
        // execute called directly, with an empty parameter array in both cases.
        if (!(task instanceof AsyncTask)) {
            task.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
        }
    }

    final void openMyCollection() {
        MyCollectionActivity.start(getActivity());
    }

    /**
     * Handles only the views that registered this controller as their listener. The background and
     * the edit link both open the current user's own profile with the same false argument.
     */
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.header_setting:
                final Intent intent = new Intent(getActivity(), SettingActivity.class);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_up_in, R.anim.fade_out_with_scale);
                break;
            case R.id.rl_vip_center_bg:
                ProfileNavigator.openProfile(activity, user.getId(), false);
                break;
            case R.id.tv_vpc_edit:
                ProfileNavigator.openProfile(activity, user.getId(), false);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Runs on every show. An anonymous user only triggers successCallback. For any other user, the
     * complete-info tip is updated, the user is reread from the model and the page is rebound,
     * after which jump arguments, the scroll reset and web content follow.
     */
    @Override
    public void onShow(Object parameters, boolean fromHistory) {
        Logger.e(TAG, "onResume");
        // Covers an initialize that found no user. It assumes the model holds one by now, since
        // getId is called without a check.
        if (user == null) {
            user = zhiyueModel.getUser();
            userId = user.getId();
            UserMeTaskCenter userMeTaskCenter = user.getTaskCenter();
            if (userMeTaskCenter != null) {
                taskCenterUrl = userMeTaskCenter.getTaskCenterUrl();
                rewardRecordUrl = userMeTaskCenter.getRewardRecordUrl();
            }
        }
        if (user.isAnonymous()) {
            if (successCallback != null) {
                successCallback.onSuccess();
            }
        } else {
            updateCompleteInfoTip();
            // With push active, the page always rebinds, marks profileChanged and asks the app to
            // reload content.
            if (app.isPushActive()) {
                user = zhiyueModel.getUser();
                UserMeTaskCenter userMeTaskCenter = user != null ? user.getTaskCenter() : null;
                if (userMeTaskCenter != null) {
                    taskCenterUrl = userMeTaskCenter.getTaskCenterUrl();
                    rewardRecordUrl = userMeTaskCenter.getRewardRecordUrl();
                }
                // A null user skips the task center lookup above and is handled by this check.
                if (user == null || user.isAnonymous()) {
                    showMessage("用户为匿名，请重新登录");
                    if (successCallback != null) {
                        successCallback.onSuccess();
                    }
                    return;
                }
                handleNickStatus(user);
                refreshAvatarAndVip();
                userId = user.getId();
                bindAndShowContent();
                profileChanged = true;
                app.reloadContent();
            } else {
                user = zhiyueModel.getUser();
                // A time of 0 stands for no user or a user never refreshed.
                long time = user == null ? 0 : app.getSettings().getLastRefreshTime(user.getId());
                UserMeTaskCenter userMeTaskCenter1;
                // refresh when never refreshed or last refresh is ten minutes old
                if (user != null && (time == 0 || (System.currentTimeMillis() - time) >= (1000 * 60 * 10))) {
                    // Ten minutes is 1000 * 60 * 10 = 600,000 ms. For example, a last refresh at
                    // 1,000,000 ms and a current time of 1,600,000 ms refreshes; a current time of
                    // 1,599,999 ms does not.
                    refresh();
                }
                if (user != null) {
                    // A different id means the model now holds another account, so the page
                    // rebinds fully and finish will report a result.
                    if (!TextUtils.equals(userId, user.getId())) {
                        userId = user.getId();
                        handleNickStatus(user);
                        refreshAvatarAndVip();
                        bindAndShowContent();
                        profileChanged = true;
                    }
                    // The description and badges are rebound on every show, even when the id is
                    // unchanged.
                    bindDescAndVip();
                    userMeTaskCenter1 = user.getTaskCenter();
                    if (userMeTaskCenter1 != null) {
                        taskCenterUrl = userMeTaskCenter1.getTaskCenterUrl();
                        rewardRecordUrl = userMeTaskCenter1.getRewardRecordUrl();
                    }
                }
            }
            // Jumps only when the caller passed VipCenterArgs with needJump set. Resolved types 2
            // and 3 open the message center, 6 opens the coupons, and 16 or any other value does
            // nothing.
            if (parameters != null && parameters instanceof VipCenterActivity.VipCenterArgs) {
                VipCenterActivity.VipCenterArgs args = (VipCenterActivity.VipCenterArgs) parameters;
                if (args.needJump) {
                    switch (MessageTypeResolver.resolve(args.type)) {
                        case 2:
                        case 3:
                            VipMessageCenterActivity.start(getActivity());
                            break;
                        case 6:
                            MyCouponActivity.start(getActivity());
                            break;
                        case 16:
                            break;
                    }
                }
            }


            // The immediate post runs first and ScrollToTopTask at least 500 ms later, so its
            // scroll to 0,0 comes last.
            final VerticalScrollView scrollView1 = (VerticalScrollView) findViewById(R.id.vsv_personal);
            scrollView1.post(new InitialScrollTask(this, scrollView1));
            scrollView1.postDelayed(new ScrollToTopTask(this, scrollView1), 500L);

            // The web view loads the configured web URL with the app's extra params only when the
            // draft store reports that web is enabled.
            if (ZhiyueApplication.getInstance().getDraftStore().isWebEnabled()) {
                ((JsWebView) VipCenterController.this.findViewById(R.id.jswebView)).loadUrl(ApiConfig.getWebUrl(), ZhiyueApplication.getInstance().getExtraParams());
            }
        }
    }

    /**
     * Set by the rebinds in onShow and read by finish.
     */
    boolean profileChanged = false;

    public interface SuccessCallback {

        void onSuccess();
    }


    /**
     * Sets result 1 with an empty intent only when profileChanged is set, and leaves the result
     * alone otherwise.
     */
    @Override
    public void finish() {
        if (profileChanged) {
            Intent intent = new Intent();
            getActivity().setResult(1, intent);
        }
    }

    /**
     * Hands the page's body view to BitmapRecycler when the controller is destroyed.
     */
    @Override
    public void onDestroy() {
        BitmapRecycler.recycle(findViewById(R.id.body));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Default handler, replaced through setSuccessCallback. onShow calls it when the user is
     * anonymous.
     */
    SuccessCallback successCallback = new VipCenterSuccessHandler(this);

    public void setSuccessCallback(SuccessCallback _successCallback) {
        successCallback = _successCallback;
    }

    /**
     * Rebinds the avatar, badges, crown backing and region/days, but not the name or description.
     * Null and anonymous users are skipped.
     */
    public void refreshAvatarAndVip() {
        if (this.user != null && !this.user.isAnonymous()) {
            setLocationAndDays(this.user);
            ImageLoader.getInstance().displayImage(this.user.getAvatar(), this.avatarView);
            this.vipIcon.setData(this.user.getvIcon(), this.user.getvLink());
            this.hgImage.setImage(this.user.getHgIcon());
            this.whiteForHg.setVisibility(TextUtils.isEmpty(this.user.getHgIcon()) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Returns true only for a non-null, non-anonymous user, after binding every profile view and
     * attaching new listeners to the comments, posts and collection entries. On false, no view is
     * touched, and initialize stops its setup.
     */
    boolean bindAndShowContent() {
        boolean shouldShow = false;
        if (user != null && !user.isAnonymous()) {
            shouldShow = true;
            ImageLoader.getInstance().displayImage(this.user.getAvatar(), this.avatarView);
            nameView.setText(this.user.getName());
            vipIcon.setData(this.user.getvIcon(), this.user.getvLink());
            this.hgImage.setImage(this.user.getHgIcon());
            this.whiteForHg.setVisibility(TextUtils.isEmpty(this.user.getHgIcon()) ? View.GONE : View.VISIBLE);
            setLocationAndDays(this.user);
            bindDescAndVip();
            findViewById(R.id.tv_vip_mycomments).setOnClickListener(new OpenCommentsListener(this));
            findViewById(R.id.tv_vip_myPosts).setOnClickListener(new OpenDynamicListener(this));
            findViewById(R.id.tv_vip_mycollection).setOnClickListener(new CollectionClickListener(this));
        }
        return shouldShow;
    }

    /**
     * Fills addressView and daysView. If formatting the create time throws, a message is shown and
     * the days text stays empty. In city mode the address is cleared, blank days fall back to the
     * zero-day literal, and the days go into the joined-circle format.
     */
    private void setLocationAndDays(final User user) {
        String daysString = "";
        try {
            daysString = DateUtils.formatDaysSince(user.getCreateTime());
        } catch (Exception e) {
            showMessage("常驻此地天数获取失败");
        }
        if (zhiyueModel.isCity()) {
            if (!StringUtils.isNotBlank(daysString)) {
                daysString = "0天";
            }
            this.addressView.setText("");
            this.daysView.setText(String.format("已加入生活圈:%1$s", new Object[]{daysString}));
        } else {
            // Example: region Harbour with days 30 shows Harbour and " | 30". Either placeholder
            // region string with days shows only the days. A real region without days empties
            // daysView and leaves addressView as it was. No region clears the address and shows
            // the days, which may be empty.
            String regionString = user.getRegionName();
            if (StringUtils.isNotBlank(regionString) && StringUtils.isNotBlank(daysString)) {
                if ("未选地区".equals(regionString) || "未选小区".equals(regionString)) {
                    this.daysView.setText(daysString);
                    this.addressView.setText("");
                } else {
                    this.addressView.setText(regionString);
                    this.daysView.setText(String.format(" | %1$s", new Object[]{daysString}));
                }
            } else if (StringUtils.isNotBlank(regionString)) {
                if ("未选地区".equals(regionString) || "未选小区".equals(regionString)) {
                    this.addressView.setText(regionString);
                }
                this.daysView.setText("");
            } else {
                this.addressView.setText("");
                this.daysView.setText(daysString);
            }
        }
    }

    /**
     * Needs a non-null user. The certification line is hidden when vContent is empty and otherwise
     * gets a fixed prefix. The white backing follows whether an hg icon exists.
     */
    private void bindDescAndVip() {
        ((TextView) findViewById(R.id.user_desc)).setText(user.getSkillDesc());
        final String vipDesc = user.getvContent();
        vipDescView.setVisibility(TextUtils.isEmpty(vipDesc) ? View.GONE : View.VISIBLE);
        vipDescView.setText(TextUtils.isEmpty(vipDesc) ? "" : "认证身份：" + vipDesc);
        vipIcon.setData(this.user.getvIcon(), this.user.getvLink());
        hgImage.setImage(this.user.getHgIcon());
        whiteForHg.setVisibility(!TextUtils.isEmpty(this.user.getHgIcon()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Vip and rename results count only with result code 1. The refresh code rereads the user and
     * refreshes whatever the result code is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == vipRequestCode && resultCode == 1) {
            bindDescAndVip();
        } else if (requestCode == renameRequestCode && resultCode == 1) {
            user.setNickStatus(0);
        } else if (requestCode == refreshRequestCode) {
            user = zhiyueModel.getUser();
            refresh();
        }
    }

    /**
     * scrollView stays null when initialize returned early, which is why it is checked before
     * scrolling.
     */
    @Override
    public void scrollToTop() {
        super.scrollToTop();
        if (scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
    }
}
