/*
 * Form for creating or editing a job resume, with name, phone, experience, a job-seeking status
 * toggle and a list of wanted categories. onInit wires the category list to the ExactPushFragment
 * in the layout. For a signed-in user it also prefills the phone from the account and loads any
 * saved resume through JobResumeSaveCallback; fillResume then copies that data into the fields.
 * The form is split into two step views, and listeners and onKeyDown switch between them.
 * submitResume checks the fields in order, and for an anonymous user it opens VipLoginActivity
 * with request code 1001; a result code of 1 from that screen calls submitResume again.
 */
package com.dormevio.zhiyue.android.view.activity.job;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;
import com.dormevio.zhiyue.android.model.meta.job.JobResumeBean;
import com.dormevio.zhiyue.android.model.meta.job.JobResumeData;
import com.dormevio.zhiyue.android.model.meta.job.ResumeBean;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.IntentUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.adapter.CategoryAdapter;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.fragment.ExactPushFragment;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

/**
 * 简历
 */

public class ModifyJobSummary extends ZhiyueSlideActivity {


    EditText experienceEdit;
    private LinearLayout experienceLayout;
    EditText nameEdit;
    EditText phoneEdit;
    private RecyclerView recyclerView;
    private ImageView statusImage;
    private TextView checkboxLabel;

    TextView okButton;
    ZhiyueModel zhiyueModel;
    /**
     * A value of 1 shows the checked box through updateStatusImage, and 0 shows the unchecked box;
     * the value is sent as a string on submit.
     */
    int status = 1;
    private CategoryAdapter categoryAdapter;
    Button openNotificationButton;
    private LinearLayout openNotificationLayout;
    private TextView tipHeader;
    /**
     * fillResume sets this to false once a saved resume is found.
     */
    boolean isNewResume = true;
    /**
     * Overwritten in onInit by the launch extra, and getStringExtra yields null when the extra is
     * missing.
     */
    String subEntry = "";


    public static void start(Activity activity, String subEntry) {
        Intent intent = new Intent(activity, ModifyJobSummary.class);
        intent.putExtra("subEntry", subEntry);
        activity.startActivity(intent);
    }

    /**
     * Takes the same extra as start, but the caller receives onActivityResult with requestCode.
     */
    public static void startForResult(Activity activity, String subEntry, int requestCode) {
        Intent intent = new Intent(activity, ModifyJobSummary.class);
        intent.putExtra("subEntry", subEntry);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        setContentView(R.layout.activity_modify_job_summary);
        super.initSlidingMenu();
        slidingMenu.setTouchModeAbove(0);
        zhiyueModel = ZhiyueApplication.getInstance().getModelDelegate();
        subEntry = getIntent().getStringExtra("subEntry");
        // The fragment is expected in this layout; it is cast and used below without a null check.
        ExactPushFragment fragment = (ExactPushFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_exact_push);
        // initView runs before initListener and before the adapter is built, since both use the
        // views it looks up.
        initView();
        initListener();
        categoryAdapter = new CategoryAdapter(this, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(categoryAdapter);
        fragment.setRecyclerView(recyclerView);
        categoryAdapter.setCallback(fragment.getCallback());
        // Anonymous users get an empty form, and no resume is loaded for them.
        if (!zhiyueModel.isUserAnonymous()) {
            User user = zhiyueModel.getUser();
            if (user != null) {
                String phone = "";
                if (StringUtils.isNotBlank(user.getPhone())) {
                    // Spaces are stripped from the stored phone number before it is shown.
                    phone = user.getPhone().replaceAll(" ", "");
                }
                phoneEdit.setText(phone);
            }
            loadResume();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked again on each resume so the prompt reflects a change made in system settings
        // while the user was away.
        boolean isNotificationEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        openNotificationLayout.setVisibility(isNotificationEnabled ? View.GONE : View.VISIBLE);
        // With notifications on, this method only ever shows the tip header and never hides it;
        // with notifications off, the header is always hidden.
        if (isNotificationEnabled) {
            if (zhiyueModel.isUserAnonymous()) {
                tipHeader.setVisibility(View.VISIBLE);
            }
        } else {
            tipHeader.setVisibility(View.GONE);
        }
    }

    private void initView() {
        okButton = (TextView) findViewById(R.id.btn_ok);
        experienceEdit = (EditText) findViewById(R.id.et_experience);
        experienceLayout = (LinearLayout) findViewById(R.id.ll_experience);
        nameEdit = (EditText) findViewById(R.id.et_name);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        statusImage = (ImageView) findViewById(R.id.iv_status);
        checkboxLabel = (TextView) findViewById(R.id.tv_for_cb);
        openNotificationLayout = (LinearLayout) findViewById(R.id.ll_open_notification);
        openNotificationButton = (Button) findViewById(R.id.btn_open_notification);
        tipHeader = (TextView) findViewById(R.id.tv_tip_header);
    }

    private void initListener() {
        findViewById(R.id.btn_next).setOnClickListener(new PhoneValidateClickListener(this));
        findViewById(R.id.btn_back1).setOnClickListener(new ShowStepOneClickListener(this));
        experienceLayout.setOnClickListener(new FocusInputClickListener(this));
        checkboxLabel.setOnClickListener(new AnonymousToggleClickListener(this));
        statusImage.setOnClickListener(new ModeToggleClickListener(this));
        findViewById(R.id.header_finish).setOnClickListener(new CancelSummaryClickListener(this));
        okButton.setOnClickListener(new SubmitSummaryClickListener(this));
        openNotificationButton.setOnClickListener(new BindNextClickListener(this));
    }

    final void updateStatusImage(int status) {
        // Any value other than 1 shows the unchecked box.
        statusImage.setImageResource(status == 1 ? R.drawable.cb_checked : R.drawable.cb_unchecked);
    }

    private void loadResume() {
        zhiyueModel.jobResume(this, new JobResumeSaveCallback(this));
    }

    public void submitResume() {
        // The checks stop at the first failure and show one message: a blank name, then a blank
        // phone, then a phone that fails isPhoneNumber after formatPhone.
        String name = this.nameEdit.getText().toString();
        if (StringUtils.isBlank(name)) {
            this.showMessage("请填写姓名");
            return;
        }

        String phone = IntentUtils.formatPhone(this.phoneEdit.getText().toString());
        if (StringUtils.isBlank(phone)) {
            this.showMessage("请填写电话");
            return;
        }

        if (!StringUtils.isPhoneNumber(phone)) {
            this.showMessage("请填写正确的电话");
            return;
        }

        // Blank experience, such as only spaces, is sent as an empty string.
        String experience = this.experienceEdit.getText().toString();
        if (StringUtils.isBlank(experience)) {
            experience = "";
        }

        String status = String.valueOf(this.status);
        String categoryId = "";

        List<CategoryItemBean> list = categoryAdapter.getData();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                CategoryItemBean bean = list.get(i);
                if (bean == null) {
                    continue;
                }
                // The trailing comma is kept, so categories 3 and 7 give "3,7,".
                categoryId += bean.getCategoryId() + ",";
            }
            // Login is asked for only after at least one category is in the list, and the save
            // request is sent only for a signed-in user.
            if (zhiyueModel.isUserAnonymous()) {
                VipLoginActivity.startForResult(this, 1001);
            } else {
                // Made unclickable before sending so a second tap cannot start another save.
                okButton.setClickable(false);
                zhiyueModel.saveResume(this, name, experience, phone, status, categoryId, new JobSubmitResponseCallback(this));
            }
        } else {
            // Reached only when the list is null or empty; a list that holds only null entries
            // passes the check above and sends an empty categoryId.
            this.showMessage("请在下方选择期望职位");
        }
    }

    /**
     * Fills the form from a loaded resume; a missing bean or missing data leaves the form
     * unchanged.
     */
    final void fillResume(JobResumeBean jobResumeBean) {
        if (jobResumeBean == null) {
            return;
        }
        JobResumeData data = jobResumeBean.getData();
        if (data == null) {
            return;
        }
        List<CategoryItemBean> list = data.getCategory();
        // The category list is set even when the resume part is absent, and the list may be null.
        categoryAdapter.setData(list);

        ResumeBean resumeBean = data.getResume();
        if (resumeBean != null) {
            // A saved resume switches the screen to edit mode and retitles the headers of both
            // steps.
            isNewResume = false;
            ((TextView) findViewById(R.id.header_title)).setText("修改精选职位推荐");
            ((TextView) findViewById(R.id.header_title1)).setText("修改精选职位推荐");
            String experience = resumeBean.getExperience();
            experienceEdit.setText(TextUtils.isEmpty(experience) ? "" : experience);

            String name = resumeBean.getName();
            nameEdit.setText(TextUtils.isEmpty(name) ? "" : name);

            String phone = resumeBean.getPhone();
            if (StringUtils.isNotBlank(phone)) {
                // A blank saved phone keeps the number that onInit prefilled from the account.
                phoneEdit.setText(phone);
            }

            String resumeStatus = resumeBean.getStatus();

            // An empty status or "0" gives 0, and "1" gives 1; any other value leaves status as it
            // was.
            if (!TextUtils.isEmpty(resumeStatus) && !resumeStatus.equals("0")) {
                if (resumeStatus.equals("1")) {
                    status = 1;
                }
            } else {
                status = 0;
            }
            updateStatusImage(status);
        }

        boolean isNotificationEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        // Shown only when notifications are on and the status is 0.
        tipHeader.setVisibility(isNotificationEnabled && status == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 from the request 1001 launch retries the submit, using the current
        // form values.
        if (requestCode == 1001 && resultCode == 1) {
            submitResume();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        View firstStep = findViewById(R.id.rl_step1);
        View secondStep = findViewById(R.id.rl_step2);
        // While step two is visible, any key press returns to step one and is consumed; otherwise
        // the parent class handles the key.
        if (secondStep.isShown()) {
            firstStep.setVisibility(View.VISIBLE);
            secondStep.setVisibility(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void initStatusBar() {
        // On devices without dark-font support, the immersionBar field is not assigned here.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            this.immersionBar = ImmersionBar.with(this);
            this.immersionBar.statusBarColor(R.color.bg_white).statusBarDarkFont(true).keyboardMode(512).init();
        }
    }
}
