/*
 * Collects a carpool post (role, start, destination, phone, time, comment and a visible or hidden
 * status) and saves it through ZhiyueModel.pcSaveInfo. On start it may send a signed-in user with
 * no phone to the bind-phone screen. It then fills the form with the account phone and, for
 * signed-in users, with a saved post fetched by loadPcInfo. Separate listener classes hold this
 * activity and either write its package-visible type field or call its public methods, so the
 * selected role and the switch tag live here as shared state. Publishing continues in
 * PublishResponseCallback, which may call handlePublishResult and then RecommendResponseCallback.
 */
package com.dormevio.zhiyue.android.view.activity.carpool;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.PcInfoBean;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.IntentUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.HomeActivityHolder;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoAutoSaveActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.SwitchView;
import com.gyf.barlibrary.ImmersionBar;

public class CarpoolHelperActivity extends ZhiyueSlideActivity {
    private LinearLayout notificationLayout;
    private ImageView finishButton;
    private TextView publishText;
    private Button openNotificationButton;
    private SwitchView statusSwitch;
    private TextView statusText;
    private LinearLayout driverLayout;
    private ImageView driverIcon;
    private TextView driverText;
    private LinearLayout passengerLayout;
    private ImageView passengerIcon;
    private TextView passengerText;
    private EditText startingEdit;
    private EditText destinationEdit;
    private EditText phoneEdit;
    private EditText timeEdit;
    private EditText commentEdit;

    /**
     * Starts at 2, so a new form shows the driver option selected. The two type listeners
     * overwrite it, fillForm copies it from saved data, and submitInfo sends it unchanged.
     */
    int type = 2; // 1:人找车 2:车找人
    private ZhiyueApplication app;
    private ZhiyueModel zhiyueModel;

    /**
     * Read from the launching intent under clipIdExtraKey, so it is null when that extra is
     * absent. It is sent with the save request and reported by PublishResponseCallback's tracking
     * call.
     */
    String clipId;

    /**
     * Public so that start and onInit use the same extra name.
     */
    public static String clipIdExtraKey = "clipId";
    /**
     * Request code for the bind-phone screen. onActivityResult matches on it to refresh the form.
     */
    public static int bindPhoneRequestCode = 10010;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        setContentView(R.layout.activity_carpool_helper);
        initSlidingMenu();
        slidingMenu.setTouchModeAbove(0);

        app = ZhiyueApplication.getInstance();
        zhiyueModel = app.getModelDelegate();
        // The user is read once and reused below. The bind-phone screen opens only for a signed-in
        // user whose phone is blank, and its result returns through onActivityResult.
        User user = zhiyueModel.getUser();
        if (!zhiyueModel.isUserAnonymous()) {
            if (StringUtils.isBlank(user.getPhone())) {
                VipBindPhoneActivity.startForResult(this, bindPhoneRequestCode, null, "bind");
            }
        }

        Intent intent = getIntent();
        clipId = intent.getStringExtra(clipIdExtraKey);

        // Views must be bound before listeners and data are set, so these three calls must stay in
        // this order.
        initView();
        initListener();
        initData();
        // The saved post arrives later in PcInfoResponseCallback, after initData has set the
        // defaults, so saved values replace them.
        if (!user.isAnonymous()) {
            loadPcInfo();
        }
    }

    /**
     * Sets the form defaults: visible status, the current type highlighted, and the account phone
     * with spaces removed, e.g. "1 2 3" becomes "123". It runs again after a phone bind succeeds,
     * so the newly bound phone appears. It does not reset type.
     */
    private void initData() {
        setSwitchState(true);
        updateTypeSelection();
        String phone = zhiyueModel.getUser().getPhone();
        if (StringUtils.isNotBlank(phone)) {
            phoneEdit.setText(phone.replaceAll(" ", ""));
        }
    }

    /**
     * Each listener receives this activity and calls back into it. They must be attached after
     * initView, because until then the view fields are null.
     */
    private void initListener() {
        publishText.setOnClickListener(new SubmitClickListener(this));
        finishButton.setOnClickListener(new HelperFinishClickListener(this));
        openNotificationButton.setOnClickListener(new OpenNotificationClickListener(this));
        statusSwitch.setOnStateChangedListener(new SwitchStateListener(this));
        driverLayout.setOnClickListener(new DriverTypeClickListener(this));
        passengerLayout.setOnClickListener(new PassengerTypeClickListener(this));
    }

    // The switch tag carries the status sent on publish: "1" visible, "0" hidden
    public void setSwitchState(boolean isChecked) {
        // The switch state, tag and label color are set together, so the tag that submitInfo reads
        // matches what the switch shows.
        if (isChecked) {
            statusSwitch.setState(true);
            statusSwitch.setTag("1");
            statusText.setTextColor(0xFF323232);
        } else {
            statusSwitch.setState(false);
            statusSwitch.setTag("0");
            statusText.setTextColor(0xFF818181);
        }
    }

    /**
     * Checks start, destination, a non-blank phone, then the phone format, in that order. The
     * first failure shows one message and returns. Time and comment may be empty.
     */
    public void submitInfo() {
        String starting = startingEdit.getText().toString();
        if (StringUtils.isBlank(starting)) {
            showMessage("起点不能为空");
            return;
        }

        String destination = destinationEdit.getText().toString();
        if (StringUtils.isBlank(destination)) {
            showMessage("终点不能为空");
            return;
        }

        String phone = phoneEdit.getText().toString();
        if (StringUtils.isBlank(phone)) {
            showMessage("电话不能为空");
            return;
        }
        if (!StringUtils.isPhoneNumber(phone)) {
            showShortToastRes(R.string.shop_phone_invalid_fail);
            return;
        }

        String time = timeEdit.getText().toString();
        String comment = commentEdit.getText().toString();
        // Hides the keyboard before either the request starts or the login screen opens.
        IntentUtils.hideSoftInput(CarpoolHelperActivity.this);
        String status = (String) statusSwitch.getTag();

        // An anonymous user is sent to login with code 1001. When that returns result 1,
        // onActivityResult calls this method again and the fields are read afresh. Otherwise the
        // status goes with the callback so it can choose the follow-up.
        if (zhiyueModel.isUserAnonymous()) {
            VipLoginActivity.startForResult(this, 1001);
        } else {
            zhiyueModel.pcSaveInfo(this, clipId, status, type, starting, destination, phone, time, comment, new PublishResponseCallback(this, status));
        }
    }

    /**
     * Called by PublishResponseCallback when the status was "1" and the code was 0. A null result
     * shows the success message and closes. Otherwise recommended items are requested, and
     * RecommendResponseCallback decides whether to open CarpoolRecommendActivity.
     */
    public void handlePublishResult(PcInfoBean result) {
        // Close the posting page if it is the current activity
        Activity activity = HomeActivityHolder.getInstance().getCurrentActivity();
        if (activity != null && activity instanceof TougaoAutoSaveActivity) {
            (activity).finish();
        }
        if (result == null) {
            showMessage("发布成功，正在为你匹配推送");
            finish();
        } else {
            zhiyueModel.pcRecommendItem(this, new RecommendResponseCallback(this, result));
        }
    }

    /**
     * Highlights the option for the current type and greys the other. Any value other than 2 takes
     * the else branch, so a saved type of 0 would show as passenger.
     */
    public void updateTypeSelection() {
        if (type == 2) {
            driverLayout.setBackgroundResource(R.drawable.shape_h0_white_2);
            driverIcon.setImageResource(R.drawable.icon_gou_blue);
            driverText.setTextColor(getResources().getColor(R.color.iOS7_h0__district));

            passengerLayout.setBackgroundResource(R.drawable.shape_b_white_2);
            passengerIcon.setImageResource(R.drawable.icon_gou_grey);
            passengerText.setTextColor(getResources().getColor(R.color.iOS7_b__district));
        } else {
            passengerLayout.setBackgroundResource(R.drawable.shape_h0_white_2);
            passengerIcon.setImageResource(R.drawable.icon_gou_blue);
            passengerText.setTextColor(getResources().getColor(R.color.iOS7_h0__district));

            driverLayout.setBackgroundResource(R.drawable.shape_b_white_2);
            driverIcon.setImageResource(R.drawable.icon_gou_grey);
            driverText.setTextColor(getResources().getColor(R.color.iOS7_b__district));
        }
    }

    /**
     * Binds every view field. All other methods assume these are non-null.
     */
    private void initView() {
        finishButton = (ImageView) findViewById(R.id.header_finish);
        publishText = (TextView) findViewById(R.id.tv_ach_publish);
        openNotificationButton = (Button) findViewById(R.id.btn_ach_open_notification);
        notificationLayout = (LinearLayout) findViewById(R.id.ll_ach_open_notification);
        statusSwitch = (SwitchView) findViewById(R.id.ach_sv_status);
        statusText = (TextView) findViewById(R.id.ach_tv_status);
        driverLayout = (LinearLayout) findViewById(R.id.ll_ach_czr);
        driverIcon = (ImageView) findViewById(R.id.iv_ach_czr);
        driverText = (TextView) findViewById(R.id.tv_ach_czr);
        passengerLayout = (LinearLayout) findViewById(R.id.ll_ach_rzc);
        passengerIcon = (ImageView) findViewById(R.id.iv_ach_rzc);
        passengerText = (TextView) findViewById(R.id.tv_ach_rzc);
        startingEdit = (EditText) findViewById(R.id.et_ach_starting);
        destinationEdit = (EditText) findViewById(R.id.et_ach_destination);
        phoneEdit = (EditText) findViewById(R.id.et_ach_phone);
        timeEdit = (EditText) findViewById(R.id.et_ach_time);
        commentEdit = (EditText) findViewById(R.id.et_ach_comment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the notification prompt follows any change made while this
        // activity was in the background.
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            notificationLayout.setVisibility(View.GONE);
        } else {
            notificationLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asynchronous. PcInfoResponseCallback calls fillForm when the reply succeeds.
     */
    public void loadPcInfo() {
        zhiyueModel.pcInfo(this, new PcInfoResponseCallback(this));
    }

    /**
     * Null data leaves the form unchanged. The switch is only ever turned off here: a status other
     * than 1 hides the post, and status 1 keeps the visible default from initData. Blank saved
     * fields clear their inputs, except phone, which keeps the account phone when the saved one is
     * blank.
     */
    void fillForm(PcInfoBean.DataBean data) {
        if (data != null) {
            if (data.getStatus() != 1) {
                setSwitchState(false);
            }
            type = data.getType();
            updateTypeSelection();
            startingEdit.setText(StringUtils.isNotBlank(data.getStarting()) ? data.getStarting() : "");
            destinationEdit.setText(StringUtils.isNotBlank(data.getDestination()) ? data.getDestination() : "");
            if (StringUtils.isNotBlank(data.getPhone())) phoneEdit.setText(data.getPhone());
            timeEdit.setText(StringUtils.isNotBlank(data.getTime()) ? data.getTime() : "");
            commentEdit.setText(StringUtils.isNotBlank(data.getComment()) ? data.getComment() : "");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful bind re-runs initData and loadPcInfo so the new phone and the saved post
        // appear. A login on 1001 with result 1 retries the submit. Any other outcome, such as a
        // bind returning RESULT_CANCELED or a login returning something other than 1, closes the
        // activity.
        if (requestCode == bindPhoneRequestCode && resultCode == RESULT_OK) {
            initData();
            loadPcInfo();
        } else if (requestCode == 1001 && resultCode == 1) { // 登录
            submitInfo();
        } else {
            finish();
        }
    }

    @Override
    public void initStatusBar() {
        // The bar is configured only when the library reports support for dark status-bar font;
        // otherwise immersionBar is left unset by this method.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.bg_white)
                    .statusBarDarkFont(true)
                    .keyboardMode(2)
                    .init();
        }
    }

    /**
     * Launch entry point. It stores the clip id under clipIdExtraKey, which onInit reads.
     */
    public static void start(Activity activity, String clipId) {
        Intent intent = new Intent(activity, CarpoolHelperActivity.class);
        intent.putExtra(clipIdExtraKey, clipId);
        activity.startActivity(intent);
    }
}
