/*
 * Runs the screen for posting a job. It collects the fields through pickers, popups and child
 * screens, checks them, and sends them as a JobBvo. The salary, age and education fields share one
 * three-tab popup: popupIndex tracks the active tab, showPopupTab styles the tab and reloads the
 * wheels through setupLoopViews, and confirmPopupSelection commits the tab's value to the form and
 * moves on to the next tab. Benefits come from a grid popup, and the address, job type, company
 * and description return through onActivityResult under their own request codes. Submitting runs
 * validateForm, then buildJobBvo, then an asynchronous task. onInit must set zhiyueModel before
 * initView, because initView reads the user and company from it.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoCorporate;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.FormJobBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.JobBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.LocationAddressInfoMeta;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.corporate.CorporateHomeEditActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceProductEditAddrMapActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.track.CorporateProfileTask;
import com.dormevio.zhiyue.android.view.widget.SwitchView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.weigan.loopview.LoopView;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity behind the job-posting form. It listens for clicks, focus changes and changes to the
 * full-time and part-time radio buttons itself. The remaining listeners and background tasks are
 * helper classes that receive this activity as their argument.
 */
@NBSInstrumented
public class PostaJobActivity extends ZhiyueSlideActivity implements View.OnClickListener, View.OnFocusChangeListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Entry tag selector read from the launching intent. buildJobBvo maps 1, 2 and 3 to entry
     * strings and every other value, including the default 0, to "unknown".
     */
    private int sourcePage;

    TextView popupEducationView, popupAgeView, realPostCountView, popupSalaryView, realNameCountView, postButton;
    /**
     * Server-provided form options. The benefits click reads the full-time or part-time benefit
     * values from it; while it is null, the benefit grid keeps whatever list it already has.
     */
    FormJobBvo formJob;
    EditText telephoneEdit;
    private EditText realNameEdit, realPostEdit;
    private RelativeLayout ageRangeLayout, educationLayout, salaryLayout, popupSalaryLayout, popupAgeLayout, popupEducationLayout;
    private LinearLayout corporateNameContainer, salaryAgeEducationLayout,userInfoLayout;
    private View corporateNameDivider, popupSalaryDivider, popupAgeDivider, popupEducationDivider;
    /**
     * Sent as the job's flag in buildJobBvo. It starts at 1, which is also why initView turns the
     * telephone switch on at first.
     */
    int jobFlag = 1;
    RadioButton fullTimeRadio;
    private RadioButton partTimeRadio;
    private TextView jobNameView, jobTypeView, salaryTitleView, ageTitleView, educationTitleView, popupSalaryTitleView, achieveButton, hourlyToggle, salaryToggle,
            popupRemindView, salaryView, welfareView, ageRangeView, educationView, jobDescView, corporateNameView, corporateAddressView;
    private LinearLayout welfarePopup, loopViewContainer;
    private FrameLayout welfarePopupOther;
    private GridView welfareGrid;
    WelfareAdapter welfareAdapter;
    private TextView welfareAchieveButton;
    private LinearLayout popupContainer;
    private FrameLayout popupOtherArea;
    LoopView loopViewFirst, loopViewSecond;
    SwitchView telephoneSwitch;
    ImageView telephoneCloseIcon;
    /**
     * Items of the salary wheel, handed over in setupLoopViews for tabs -1 and 0. Index 0 is "面议",
     * the same text confirmPopupSelection writes when nothing is chosen.
     */
    private List<String> salaryOptions = new ArrayList<>();
    /**
     * The same ten salary ranges as salaryOptions, in the same order, with shorter wording.
     */
    List<String> fullTimeSalaryOptions = new ArrayList<>();
    /**
     * Holds the ages "18" to "65" as strings, 48 entries, which setupLoopViews splits into lower
     * and upper bound wheels.
     */
    List<String> ageOptions = new ArrayList<>();
    List<String> educationOptions = new ArrayList<>();
    /**
     * Active popup tab: -1 and 0 both mean salary, 1 means age and 2 means education. showPopupTab
     * sets it, and confirmPopupSelection reads it to decide which form field to commit.
     */
    private int popupIndex = 0;
    /**
     * address and lbs are filled only by the map result (lbs as "lng,lat") and stay null if no
     * place is picked. hourlySalary is the raw part-time amount captured when the salary tab is
     * confirmed.
     */
    private String address, lbs, hourlySalary;
    /**
     * Part-time pay unit: 0 means per hour, which is the default, and 1 means per day. It decides
     * the "/时" or "/日" suffix on the shown salary and the unit sent to the server.
     */
    private int salaryUnit = 0;
    private RelativeLayout hourlySalaryContainer;
    private TextView hourlySalaryInput;
    /**
     * Job category returned by the job type picker. Its id is sent only when one was chosen.
     */
    private CategoryItemBean selectedCategory;
    /**
     * Company profile. When it is present, tapping the company name opens the edit screen
     * prefilled with all its fields; otherwise the screen opens by user id alone.
     */
    VoCorporate corporate;
    ZhiyueModel zhiyueModel;

    /**
     * Opens the posting form and waits for a result. sourcePage is read back in onInit
     * and only affects the submitted entry tag.
     */
    public static void start(Activity fromActivity, int requestCode, int sourcePage) {
        Intent starter = new Intent(fromActivity, PostaJobActivity.class);
        // The key must match the getIntExtra call in onInit, or sourcePage falls back to 0 and the
        // entry becomes "unknown".
        starter.putExtra("sourcePage", sourcePage);
        fromActivity.startActivityForResult(starter, requestCode);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        setContentView(R.layout.activity_post_job);
        initSlidingMenu();

        // Must be assigned before initView, which dereferences zhiyueModel to decide which rows to
        // show and which values to prefill.
        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        sourcePage = getIntent().getIntExtra("sourcePage", 0);

        // initView binds the views and fills the picker lists. The form data and the user's
        // company profile then load asynchronously, each through its own callback.
        initView();
        loadData();
        loadUserInfo(zhiyueModel.getUserId());

        // Anonymous users are sent to log in with request 10091. onActivityResult closes this
        // screen unless that login returns 1 and the user's occupation is non-zero.
        if (zhiyueModel.isUserAnonymous()) {
            VipLoginActivity.startForResult(this.getActivity(), 10091);
        }
    }

    /**
     * The whole setup sits in one try block. If any step throws, the error is logged and every
     * view bound after that point stays null.
     */
    private void initView() {
        try {
            // back
            View back = findViewById(R.id.btn_back);
            back.setOnClickListener(new BackClickListener3(this));

            // full
            fullTimeRadio = (RadioButton) findViewById(R.id.pj_rb_full_time_job);
            fullTimeRadio.setOnCheckedChangeListener(this);

            // part
            partTimeRadio = (RadioButton) findViewById(R.id.pj_rb_part_time_job);
            partTimeRadio.setOnCheckedChangeListener(this);

            // job
            jobNameView = (TextView) findViewById(R.id.pj_tv_job_name);

            salaryAgeEducationLayout = (LinearLayout) findViewById(R.id.pj_ll_select_salary_age_education);
            salaryAgeEducationLayout.setOnClickListener(this);

            // type
            jobTypeView = (TextView) findViewById(R.id.pj_tv_job_type);
            jobTypeView.setOnClickListener(this);

            // salary
            salaryLayout = (RelativeLayout) findViewById(R.id.pj_rl_salary);
            salaryLayout.setOnClickListener(this);

            // age range
            ageRangeLayout = (RelativeLayout) findViewById(R.id.pj_rl_age_range);
            ageRangeLayout.setOnClickListener(this);

            // education
            educationLayout = (RelativeLayout) findViewById(R.id.pj_rl_education);
            educationLayout.setOnClickListener(this);

            // CORPORATE NAME
            corporateNameContainer = (LinearLayout) findViewById(R.id.pj_ll_corporate_name_container);
            corporateNameDivider = findViewById(R.id.pj_v_corporate_name_lin);
            corporateNameView = (TextView) findViewById(R.id.pj_tv_corporate_name);

            // The company-name row is hidden once the user's company has a non-blank name.
            // validateForm asks for a typed name under exactly the opposite condition, so the
            // check only applies while the row is visible.
            if(zhiyueModel.getUser() != null && zhiyueModel.getUser().getCorp() != null && StringUtils.isNotBlank(zhiyueModel.getUser().getCorp().getName())) {
                corporateNameContainer.setVisibility(View.GONE);
                corporateNameDivider.setVisibility(View.GONE);
            }else {
                corporateNameContainer.setVisibility(View.VISIBLE);
                corporateNameDivider.setVisibility(View.VISIBLE);
            }

            corporateNameView.setOnClickListener(this);

            // CORPORATE ADDRESS
            corporateAddressView = (TextView) findViewById(R.id.pj_tv_corporate_address);
            corporateAddressView.setOnClickListener(this);

            // welfare
            welfareView = (TextView) findViewById(R.id.pj_tv_corporate_welfare);
            welfareView.setOnClickListener(this);

            telephoneEdit = (EditText) findViewById(R.id.pj_tv_corporate_telephone);

            // Prefills the contact number with the account phone when one exists. The user can
            // still edit or clear it.
            if (zhiyueModel.getUser() != null && StringUtils.isNotBlank(zhiyueModel.getUser().getPhone())) {
                telephoneEdit.setText(zhiyueModel.getUser().getPhone());
            }

            TextWatcher telephoneWatcher = new TelephoneWatcher(this);

            telephoneEdit.addTextChangedListener(telephoneWatcher);

            telephoneCloseIcon = (ImageView) findViewById(R.id.pj_iv_corporate_telephone_close);
            telephoneCloseIcon.setOnClickListener(this);

            userInfoLayout = (LinearLayout) findViewById(R.id.pj_ll_user_info);
            // real name
            realNameEdit = (EditText) findViewById(R.id.pj_tv_real_name);
            realNameCountView = (TextView) findViewById(R.id.pj_tv_real_name_num);
            RealNameWatcher realNameWatcher = new RealNameWatcher(this);
            realNameEdit.addTextChangedListener(realNameWatcher);

            // real post
            realPostEdit = (EditText) findViewById(R.id.pj_tv_real_post);
            realPostCountView = (TextView) findViewById(R.id.pj_tv_real_post_num);
            RealPostWatcher realPostWatcher = new RealPostWatcher(this);
            realPostEdit.addTextChangedListener(realPostWatcher);

            // telephone switch
            telephoneSwitch = (SwitchView) findViewById(R.id.pj_sv_corporate_telephone_switch);
            telephoneSwitch.setOnStateChangedListener(new TelephoneSwitchListener(this));
            telephoneSwitch.setEnabled(true);
            // The switch state mirrors jobFlag, so it starts switched on.
            telephoneSwitch.setState(jobFlag == 1);

            // describe
            jobDescView = (TextView) findViewById(R.id.pj_tv_job_desc);
            jobDescView.setOnClickListener(this);

            // salary title
            salaryTitleView = (TextView) findViewById(R.id.pj_tv_salary_title);

            // age title
            ageTitleView = (TextView) findViewById(R.id.pj_tv_age_range_tiitle);

            // education title
            educationTitleView = (TextView) findViewById(R.id.pj_tv_education_title);

            // salary
            salaryView = (TextView) findViewById(R.id.pj_tv_salary);

            // Each value view gets a watcher paired with its title, so filling or clearing salary,
            // age or education swaps which of the two is emphasised.
            TitleHighlightWatcher salaryWatcher = new TitleHighlightWatcher(salaryView, salaryTitleView);

            salaryView.addTextChangedListener(salaryWatcher);

            // age range
            ageRangeView = (TextView) findViewById(R.id.pj_tv_age_range);

            TitleHighlightWatcher ageWatcher = new TitleHighlightWatcher(ageRangeView, ageTitleView);

            ageRangeView.addTextChangedListener(ageWatcher);

            // education
            educationView = (TextView) findViewById(R.id.pj_tv_education);

            TitleHighlightWatcher educationWatcher = new TitleHighlightWatcher(educationView, educationTitleView);

            educationView.addTextChangedListener(educationWatcher);

            //post
            postButton = (TextView) findViewById(R.id.pj_tv_post);
            postButton.setOnClickListener(this);

            // salary, age and education select popup
            popupContainer = (LinearLayout) findViewById(R.id.pj_rl_popup_salary_age_education);
            // Clicks on the popup body go to a separate listener rather than onClick, while taps
            // on the surrounding area close the popup through the
            // pj_fl_popup_salary_age_education_other case.
            popupContainer.setOnClickListener(new PopupToggleListener(this));

            popupOtherArea = (FrameLayout) findViewById(R.id.pj_fl_popup_salary_age_education_other);
            popupOtherArea.setOnClickListener(this);

            // popup salary
            popupSalaryTitleView = (TextView) findViewById(R.id.pj_tv_popup_salary_title);

            popupSalaryLayout = (RelativeLayout) findViewById(R.id.pj_rl_popup_salary);
            popupSalaryLayout.setOnClickListener(this);

            popupSalaryDivider = findViewById(R.id.pj_tv_popup_salary_lin);

            popupSalaryView = (TextView) findViewById(R.id.pj_tv_popup_salary);

            // popup age
            popupAgeLayout = (RelativeLayout) findViewById(R.id.pj_rl_popup_age);
            popupAgeLayout.setOnClickListener(this);

            popupAgeDivider = findViewById(R.id.pj_tv_popup_age_lin);

            popupAgeView = (TextView) findViewById(R.id.pj_tv_popup_age);

            // popup education
            popupEducationLayout = (RelativeLayout) findViewById(R.id.pj_rl_popup_education);
            popupEducationLayout.setOnClickListener(this);

            popupEducationDivider = findViewById(R.id.pj_tv_popup_education_lin);

            popupEducationView = (TextView) findViewById(R.id.pj_tv_popup_education);

            // remind
            popupRemindView = (TextView) findViewById(R.id.pj_tv_popup_remind);

            // achieve
            achieveButton = (TextView) findViewById(R.id.pj_tv_achieve);
            achieveButton.setOnClickListener(this);

            // loop view
            loopViewContainer = (LinearLayout) findViewById(R.id.pj_ll_loopview_container);

            loopViewFirst = (LoopView) findViewById(R.id.pj_loopView);
            loopViewSecond = (LoopView) findViewById(R.id.pj_loopView2);

            // init data
            initPickerData();

            setupLoopViews(0);

            // hourly salary
            hourlySalaryContainer = (RelativeLayout) findViewById(R.id.pj_ll_hourly_salary_input_container);

            hourlySalaryInput = (TextView) findViewById(R.id.pj_tv_hourly_salary_input);
            // Only focus loss matters: onFocusChange then hides the soft keyboard for the hourly
            // salary field.
            hourlySalaryInput.setOnFocusChangeListener(this);

            // unit
            hourlyToggle = (TextView) findViewById(R.id.pj_tv_input_hourly);
            hourlyToggle.setOnClickListener(this);

            salaryToggle = (TextView) findViewById(R.id.pj_tv_input_salary);
            salaryToggle.setOnClickListener(this);

            // welfare popup
            welfarePopup = (LinearLayout) findViewById(R.id.pj_ll_popup_welfare);

            // other area
            welfarePopupOther = (FrameLayout) findViewById(R.id.pj_fl_popup_welfare_other);
            welfarePopupOther.setOnClickListener(this);

            // achieve button
            welfareAchieveButton = (TextView) findViewById(R.id.pj_tv_popup_welfare_achieve);
            welfareAchieveButton.setOnClickListener(this);

            // welfare grid view
            welfareGrid = (GridView) findViewById(R.id.pj_grid_welfare);
            // Benefit options are laid out three per row.
            welfareGrid.setNumColumns(3);

            // init welfare
            welfareAdapter = new WelfareAdapter(getActivity());
            welfareGrid.setAdapter(welfareAdapter);

            // The name and work-title section is hidden only when the company has both a display
            // name and a work title. Otherwise it stays visible, prefilled with whatever the
            // company holds. validateForm requires both fields under the same condition.
            if(zhiyueModel.getUser().getCorp() != null && StringUtils.isNotBlank(zhiyueModel.getUser().getCorp().getDisplayName()) && StringUtils.isNotBlank(zhiyueModel.getUser().getCorp().getWorkTitle())) {
                userInfoLayout.setVisibility(View.GONE);
            }else {
                realNameEdit.setText(zhiyueModel.getUser().getCorp().getDisplayName());
                realPostEdit.setText(zhiyueModel.getUser().getCorp().getWorkTitle());
            }
        } catch (Exception e) {
            Logger.e("PostaJobActivity", "initView error : ", e);
        }
    }

    /**
     * Fills the picker lists by appending. initView calls it once per activity, which keeps the
     * lists free of repeats.
     */
    private void initPickerData() {
        salaryOptions.add("面议");
        salaryOptions.add("1000元以下");
        salaryOptions.add("1000-2000元");
        salaryOptions.add("2000-3000元");
        salaryOptions.add("3000-5000元");
        salaryOptions.add("5000-8000元");
        salaryOptions.add("8000-12000元");
        salaryOptions.add("12000-20000元");
        salaryOptions.add("20000元-25000元");
        salaryOptions.add("25000元以上");

        fullTimeSalaryOptions.add("面议");
        fullTimeSalaryOptions.add("1000元以下");
        fullTimeSalaryOptions.add("1千-2千");
        fullTimeSalaryOptions.add("2千-3千");
        fullTimeSalaryOptions.add("3千-5千");
        fullTimeSalaryOptions.add("5千-8千");
        fullTimeSalaryOptions.add("8千-1.2万");
        fullTimeSalaryOptions.add("1.2万-2万");
        fullTimeSalaryOptions.add("2万-2.5万");
        fullTimeSalaryOptions.add("25000元以上");

        // age
        for (int i = 18; i <= 65; i++) {
            ageOptions.add(i + "");
        }

        // education
        educationOptions.add("不限学历");
        educationOptions.add("初中及以下");
        educationOptions.add("中专/中技");
        educationOptions.add("高中");
        educationOptions.add("大专");
        educationOptions.add("本科");
        educationOptions.add("硕士");
        educationOptions.add("博士");
    }

    @Override
    public void onClick(View v) {
        // Instrumentation brackets every click. Because the try catches all exceptions,
        // onClickEventExit is reached even when a handler throws.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        try {
            switch (v.getId()) {
                case R.id.pj_tv_job_type:
                    // Opens the single-choice category picker. The pick returns under request
                    // 10992 and fills jobTypeView and selectedCategory.
                    JobListSelectActivity.startSelectSingle(getActivity(), 1, 10992);
                    break;
                case R.id.pj_tv_corporate_name:
                    hideKeyboard();
                    // Edits the loaded company profile when there is one; otherwise starts company
                    // creation for the current user. Both return a name under 10086.
                    if (corporate != null) {
                        CorporateHomeEditActivity.startForEdit(getActivity(), 10086, corporate.getId(), corporate.getName(), corporate.getShortName(), corporate.getLogo(), corporate.getOwnerId(), corporate.getDesc(), corporate.getAddress(), corporate.getLbs(), corporate.getTelephone(), corporate.getCorporateAuth());
                    } else {
                        CorporateHomeEditActivity.startForUserId(getActivity(), 10086, zhiyueModel.getUserId());
                    }
                    break;
                case R.id.pj_tv_corporate_address:
                    ServiceProductEditAddrMapActivity.startForResult(getActivity(), 10527);
                    break;
                case R.id.pj_tv_job_desc:
                    EditJobDescribeActivity.start(getActivity(), 10089, jobDescView.getText().toString(), "职位描述", "");
                    break;
                case R.id.pj_tv_corporate_welfare:
                    // Picks the benefit list that matches the checked job type. If formJob or the
                    // matching section is missing, the grid keeps its previous list and the popup
                    // opens anyway.
                    if (formJob != null) {
                        if (fullTimeRadio.isChecked()) {
                            if (formJob.getFull() != null && formJob.getFull().getBenefits() != null) {
                                welfareAdapter.setList(formJob.getFull().getBenefits().getValues());
                            }
                        } else {
                            if (formJob.getPart() != null && formJob.getPart().getBenefits() != null) {
                                welfareAdapter.setList(formJob.getPart().getBenefits().getValues());
                            }
                        }
                    }

                    welfarePopup.setVisibility(View.VISIBLE);

                    break;
                // Tapping outside the benefit popup commits the grid selection just as the done
                // button does, because updateWelfareText hides the popup and writes the text.
                case R.id.pj_fl_popup_welfare_other:
                    welfarePopup.setVisibility(View.GONE);
                    updateWelfareText();
                    break;
                case R.id.pj_tv_popup_welfare_achieve:
                    updateWelfareText();
                    break;

                // Tab -1 styles the popup like the salary tab, but it first copies any filled form
                // values into the popup's tab labels.
                case R.id.pj_ll_select_salary_age_education:
                    hideKeyboard();
                    popupContainer.setVisibility(View.VISIBLE);
                    showPopupTab(-1);
                    break;

                case R.id.pj_rl_salary:
                    hideKeyboard();
                    popupContainer.setVisibility(View.VISIBLE);

                    // A specific tab opens only once at least one of the three fields has a value.
                    // On a fresh form, tapping age still opens the salary tab, so the first pass
                    // runs in order: salary, age, education.
                    if (StringUtils.isNotBlank(salaryView.getText().toString()) || StringUtils.isNotBlank(ageRangeView.getText().toString()) || StringUtils.isNotBlank(educationView.getText().toString())) {
                        showPopupTab(0);
                    } else {
                        showPopupTab(-1);
                    }

                    break;
                case R.id.pj_rl_age_range:
                    hideKeyboard();
                    popupContainer.setVisibility(View.VISIBLE);
                    if (StringUtils.isNotBlank(salaryView.getText().toString()) || StringUtils.isNotBlank(ageRangeView.getText().toString()) || StringUtils.isNotBlank(educationView.getText().toString())) {
                        showPopupTab(1);
                    } else {
                        showPopupTab(-1);
                    }

                    break;
                case R.id.pj_rl_education:
                    hideKeyboard();
                    popupContainer.setVisibility(View.VISIBLE);
                    if (StringUtils.isNotBlank(salaryView.getText().toString()) || StringUtils.isNotBlank(ageRangeView.getText().toString()) || StringUtils.isNotBlank(educationView.getText().toString())) {
                        showPopupTab(2);
                    } else {
                        showPopupTab(-1);
                    }
                    break;

                // Closes the popup without committing the value on the current tab.
                case R.id.pj_fl_popup_salary_age_education_other:
                    popupContainer.setVisibility(View.GONE);
                    break;
                case R.id.pj_rl_popup_salary:
                    showPopupTab(0);
                    break;
                case R.id.pj_rl_popup_age:
                    showPopupTab(1);
                    break;
                case R.id.pj_rl_popup_education:
                    showPopupTab(2);
                    break;
                case R.id.pj_tv_achieve:
                    confirmPopupSelection();
                    break;
                case R.id.pj_tv_input_hourly:
                    selectSalaryUnit(0);
                    break;
                case R.id.pj_tv_input_salary:
                    selectSalaryUnit(1);
                    break;
                case R.id.pj_iv_corporate_telephone_close:
                    telephoneEdit.setText("");
                    break;
                // Validation, building and sending all happen in submitJob, which returns early on
                // the first check that fails.
                case R.id.pj_tv_post:
                    submitJob();
                    break;
            }
        } catch (Exception e) {
            Logger.e("PostaJobActivity", "onClick error ", e);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Any view attached to this window supplies a usable token, and jobNameView is always bound by
     * initView.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(jobNameView.getWindowToken(), 0);
            }
        } catch (Exception e) {
            Logger.e("PostaJobActivity", "closeInputMethod error ", e);
        }
    }

    /**
     * Checks the fields top to bottom and returns false after toasting the first missing one. The
     * order of these checks decides which message the user sees first.
     */
    private boolean validateForm() {
        if (StringUtils.isBlank(jobNameView.getText().toString())) {
            ToastUtils.show(getActivity(), "请选择职位名称");
            return false;
        }

        if (StringUtils.isBlank(jobTypeView.getText().toString())) {
            ToastUtils.show(getActivity(), "请选择职位类型");
            return false;
        }

        // Both branches test the same view and differ only in the message. In part-time mode the
        // text comes from confirmPopupSelection, which always writes at least "面议", so this fails
        // only if the salary tab was never confirmed.
        if (fullTimeRadio.isChecked()) {
            if (StringUtils.isBlank(salaryView.getText().toString())) {
                ToastUtils.show(getActivity(), "请选择薪资范围");
                return false;
            }
        } else {
            if (StringUtils.isBlank(salaryView.getText().toString())) {
                ToastUtils.show(getActivity(), "请填写薪资水平");
                return false;
            }
        }

        if (StringUtils.isBlank(ageRangeView.getText().toString())) {
            ToastUtils.show(getActivity(), "请选择年龄要求");
            return false;
        }

        // A company name is required only while the user's company has no name, which is when the
        // name row is visible.
        if ((zhiyueModel.getUser() == null || zhiyueModel.getUser().getCorp() == null || StringUtils.isBlank(zhiyueModel.getUser().getCorp().getName())) && StringUtils.isBlank(corporateNameView.getText().toString())) {
            ToastUtils.show(getActivity(), "请填写公司名称");
            return false;
        }

        if (StringUtils.isBlank(welfareView.getText().toString())) {
            ToastUtils.show(getActivity(), "请选择福利待遇");
            return false;
        }

        if (StringUtils.isBlank(jobDescView.getText().toString())) {
            ToastUtils.show(getActivity(), "请填写职位描述");
            return false;
        }

        if(StringUtils.isBlank(telephoneEdit.getText().toString())) {
            ToastUtils.show(getActivity(), "请填写联系电话");
            return false;
        }

        // Mirrors the visibility rule in initView: name and work title are required only while
        // that section is shown.
        if(zhiyueModel.getUser().getCorp() == null || StringUtils.isBlank(zhiyueModel.getUser().getCorp().getDisplayName()) || StringUtils.isBlank(zhiyueModel.getUser().getCorp().getWorkTitle())) {
            if(StringUtils.isBlank(realNameEdit.getText().toString())) {
                ToastUtils.show(getActivity(), "请填写姓名");
                return false;
            }

            if(StringUtils.isBlank(realPostEdit.getText().toString())) {
                ToastUtils.show(getActivity(), "请填写职位");
                return false;
            }
        }

        return true;
    }

    /**
     * Validation runs first, so nothing is built or sent for an incomplete form.
     */
    private void submitJob() {
        if (!validateForm()) return;

        JobBvo jobBvo = buildJobBvo();

        if (jobBvo == null) return;

        // Disabling the button stops a second tap from launching a duplicate request while this
        // one is in flight.
        postButton.setEnabled(false);

        new SubmitJobTask(this, jobBvo).setCallback(new SubmitJobCallback(this)).execute();
    }

    /**
     * Converts the current form state into the request object. Where they exist, it reads the
     * captured fields instead of the displayed text.
     */
    private JobBvo buildJobBvo() {
        JobBvo jobBvo = new JobBvo();

        //类型 0全职 1兼职
        if (fullTimeRadio.isChecked()) {
            jobBvo.setType(0);
            jobBvo.setSalary(salaryView.getText().toString());
        } else {
            jobBvo.setType(1);

            if (StringUtils.isNotBlank(hourlySalary)) {
                jobBvo.setSalary(hourlySalary);

                if (salaryUnit == 0) {
                    jobBvo.setUnit("时");
                } else {
                    jobBvo.setUnit("日");
                }
            } else {
                jobBvo.setSalary("面议");
            }
        }

        jobBvo.setTitle(jobNameView.getText().toString());

        if (selectedCategory != null) {
            jobBvo.setCategoryId(selectedCategory.getCategoryId());
        }

        jobBvo.setDesc(jobDescView.getText().toString());

        jobBvo.setStatus(0);

        // Benefits are shown joined by "/" and sent joined by ";": "A/B/C" becomes "A;B;C". Any
        // "/" inside a benefit name is turned into ";" as well.
        jobBvo.setBenefits(welfareView.getText().toString().replace("/", ";"));

        jobBvo.setAge(ageRangeView.getText().toString());

        jobBvo.setEducation(educationView.getText().toString());

        jobBvo.setContact(telephoneEdit.getText().toString());

        jobBvo.setFlag(jobFlag);

        // address and lbs are null unless a place was picked on the map screen.
        jobBvo.setAddress(address);

        jobBvo.setLbs(lbs);

        // The creator info is always sent from the two edit fields, even when that section was
        // hidden and the fields are empty.
        JobBvo.JobUser creatorInfo = new JobBvo.JobUser();

        creatorInfo.setDisplayName(realNameEdit.getText().toString());
        creatorInfo.setWorkTitle(realPostEdit.getText().toString());

        jobBvo.setCreatorInfo(creatorInfo);

        // Source pages 1 and 3 each pick one of two tags, depending on whether the user's company
        // already has a name. Page 2 has a single tag.
        if(sourcePage == 1) {
            if(zhiyueModel.getUser() != null && zhiyueModel.getUser().getCorp() != null && StringUtils.isNotBlank(zhiyueModel.getUser().getCorp().getName())) {
                jobBvo.setEntry("publishJob");
            }else {
                jobBvo.setEntry("fillCorp");
            }
        }else if(sourcePage == 2) {
            jobBvo.setEntry("corporateHome");
        }else if(sourcePage == 3) {
            if(zhiyueModel.getUser() != null && zhiyueModel.getUser().getCorp() != null && StringUtils.isNotBlank(zhiyueModel.getUser().getCorp().getName())) {
                jobBvo.setEntry("jsapi");
            }else {
                jobBvo.setEntry("fillCorp_jsapi");
            }
        }else {
            jobBvo.setEntry("unknown");
        }

        return jobBvo;
    }

    /**
     * Updates only the stored unit and the toggle styling. The salary text with its unit suffix is
     * rebuilt only when the salary tab is confirmed.
     */
    private void selectSalaryUnit(int unit) {
        salaryUnit = unit;

        if (unit == 0) {
            hourlyToggle.setTextColor(Color.parseColor("#1283FF"));
            hourlyToggle.setBackgroundResource(R.drawable.shape_hourly_salary_selected);
            salaryToggle.setTextColor(Color.parseColor("#333333"));
            salaryToggle.setBackgroundResource(R.drawable.shape_f_2_b_1);
        } else {
            salaryToggle.setTextColor(Color.parseColor("#1283FF"));
            salaryToggle.setBackgroundResource(R.drawable.shape_hourly_salary_selected);
            hourlyToggle.setTextColor(Color.parseColor("#333333"));
            hourlyToggle.setBackgroundResource(R.drawable.shape_f_2_b_1);
        }
    }

    /**
     * Hides the benefit popup and writes the selected benefits to the form joined by "/". For
     * example, ["A","B","C"] gives "A/B/C". A null or empty selection writes an empty string,
     * which validateForm then rejects.
     */
    private void updateWelfareText() {
        welfarePopup.setVisibility(View.GONE);

        List<String> dataList = welfareAdapter.getSelectedList();

        StringBuilder builder = new StringBuilder();

        if (dataList != null && dataList.size() > 0) {
            // The last item gets no trailing separator.
            for (int i = 0; i < dataList.size(); i ++) {
                if (i < dataList.size() - 1) {
                    builder.append(dataList.get(i) + "/");
                } else {
                    builder.append(dataList.get(i));
                }
            }
        }

        welfareView.setText(builder.toString());
    }

    /**
     * Commits the value on the current tab and moves forward: salary goes to age, age goes to
     * education, and education closes the popup. Whenever a blank choice is confirmed, a default
     * is written instead.
     */
    private void confirmPopupSelection() {
        if (popupIndex <= 0) {
            // Full time takes the popup's salary label, or "面议" if it is blank. Part time builds
            // the text from the typed amount: 35 with salaryUnit 1 gives "35/日". The result is
            // written to both the form and the popup label.
            if (fullTimeRadio.isChecked()) {
                if (StringUtils.isNotBlank(popupSalaryView.getText().toString())) {
                    salaryView.setText(popupSalaryView.getText());
                } else {
                    salaryView.setText("面议");
                }
            } else {
                // hourlySalary is captured here, not when the amount is typed, so buildJobBvo
                // sends the amount from the last confirm.
                hourlySalary = hourlySalaryInput.getText().toString();

                if (StringUtils.isNotBlank(hourlySalary)) {
                    String salary = "";

                    if (salaryUnit == 0) {
                        salary = hourlySalary + "/时";
                    } else {
                        salary = hourlySalary + "/日";
                    }

                    salaryView.setText(salary);
                    popupSalaryView.setText(salary);
                } else {
                    salaryView.setText("面议");
                    popupSalaryView.setText("面议");
                }
            }

            showPopupTab(1);
        } else if (popupIndex == 1) {
            if (StringUtils.isNotBlank(popupAgeView.getText().toString())) {
                ageRangeView.setText(popupAgeView.getText());
            } else {
                // With no age chosen, confirming writes the fixed range "18-50".
                ageRangeView.setText("18-50");
            }

            showPopupTab(2);
        } else if (popupIndex == 2) {
            if (StringUtils.isNotBlank(popupEducationView.getText().toString())) {
                educationView.setText(popupEducationView.getText());
            } else {
                educationView.setText("不限");
            }

            popupContainer.setVisibility(View.GONE);
        }

        // Once all three fields hold values, any confirm closes the popup. On a return visit with
        // everything filled, confirming the salary tab closes it right away instead of moving to
        // age.
        if (StringUtils.isNotBlank(salaryView.getText().toString()) && StringUtils.isNotBlank(ageRangeView.getText().toString()) && StringUtils.isNotBlank(educationView.getText().toString())) {
            popupContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Records the tab, reloads the wheels for it, and restyles the three tab headers so only the
     * active one is highlighted with its divider shown.
     */
    private void showPopupTab(int index) {
        popupIndex = index;

        setupLoopViews(index);

        // Only the entry tab -1 copies the form values into the popup labels. Moving between tabs
        // keeps any unconfirmed label text.
        if (index == -1) {
            if (StringUtils.isNotBlank(salaryView.getText().toString())) {
                popupSalaryView.setText(salaryView.getText());
            }

            if (StringUtils.isNotBlank(ageRangeView.getText().toString())) {
                popupAgeView.setText(ageRangeView.getText());
            }

            if (StringUtils.isNotBlank(educationView.getText().toString())) {
                popupEducationView.setText(educationView.getText());
            }
        }

        if (index <= 0) {
            popupSalaryLayout.setBackgroundResource(R.drawable.shape_gradient_popup_selected_blue);
            popupAgeLayout.setBackground(null);
            popupEducationLayout.setBackground(null);

            popupSalaryDivider.setVisibility(View.VISIBLE);
            popupAgeDivider.setVisibility(View.GONE);
            popupEducationDivider.setVisibility(View.GONE);

            popupSalaryView.setTextColor(Color.parseColor("#1283FF"));
            popupAgeView.setTextColor(Color.parseColor("#333333"));
            popupEducationView.setTextColor(Color.parseColor("#333333"));

            // The salary tab shows the range wheel for full-time jobs and the typed amount box
            // with unit toggles for part-time jobs.
            if (fullTimeRadio.isChecked()) {
                popupRemindView.setText("请选择月薪范围");

                loopViewContainer.setVisibility(View.VISIBLE);
                hourlySalaryContainer.setVisibility(View.GONE);
            } else {
                popupRemindView.setText("请填写薪资水平");

                loopViewContainer.setVisibility(View.GONE);
                hourlySalaryContainer.setVisibility(View.VISIBLE);
            }
        } else if (index == 1) {
            popupSalaryLayout.setBackground(null);
            popupAgeLayout.setBackgroundResource(R.drawable.shape_gradient_popup_selected_blue);
            popupEducationLayout.setBackground(null);

            popupSalaryDivider.setVisibility(View.GONE);
            popupAgeDivider.setVisibility(View.VISIBLE);
            popupEducationDivider.setVisibility(View.GONE);

            popupSalaryView.setTextColor(Color.parseColor("#333333"));
            popupAgeView.setTextColor(Color.parseColor("#1283FF"));
            popupEducationView.setTextColor(Color.parseColor("#333333"));

            popupRemindView.setText("请选择年龄要求");

            loopViewContainer.setVisibility(View.VISIBLE);
            hourlySalaryContainer.setVisibility(View.GONE);
        } else if (index == 2) {
            popupSalaryLayout.setBackground(null);
            popupAgeLayout.setBackground(null);
            popupEducationLayout.setBackgroundResource(R.drawable.shape_gradient_popup_selected_blue);

            popupSalaryDivider.setVisibility(View.GONE);
            popupAgeDivider.setVisibility(View.GONE);
            popupEducationDivider.setVisibility(View.VISIBLE);

            popupSalaryView.setTextColor(Color.parseColor("#333333"));
            popupAgeView.setTextColor(Color.parseColor("#333333"));
            popupEducationView.setTextColor(Color.parseColor("#1283FF"));

            popupRemindView.setText("请选择最低学历");

            loopViewContainer.setVisibility(View.VISIBLE);
            hourlySalaryContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the wheels for a tab. Salary (-1 or 0) and education use one wheel, and age uses two.
     */
    private void setupLoopViews(int index) {
        if (index <= 0) {
            loopViewFirst.setItems(salaryOptions);

            loopViewSecond.setVisibility(View.GONE);

            loopViewFirst.setListener(new SalaryLoopChangeListener(this));
        } else if (index == 1) {
            // The age and education branches reset the first wheel to the top before swapping
            // items. The salary branch keeps the wheel's current position.
            loopViewFirst.setCurrentPosition(0);

            // first wheel picks the lower age bound, second the upper one
            loopViewFirst.setItems(ageOptions.subList(0, ageOptions.size() - 1));
            loopViewSecond.setItems(ageOptions.subList(1, ageOptions.size()));

            loopViewSecond.setVisibility(View.VISIBLE);

            loopViewFirst.setListener(new SalaryLoopListener(this));

            loopViewSecond.setListener(new FullTimeAgeLoopListener(this));
        } else if (index == 2) {
            loopViewFirst.setCurrentPosition(0);
            loopViewFirst.setItems(educationOptions);

            loopViewSecond.setVisibility(View.GONE);

            loopViewFirst.setListener(new EducationLoopListener(this));
        }
    }

    private void loadData() {
        // Loads the form data asynchronously; the result is handled by the callback, not here.
        new LoadCategoryTask(this).setCallback(new LoadCategoryCallback(this)).execute();
    }



    private void loadUserInfo(String userId) {
        // Fetches the current user's company profile with an empty third argument; the result goes
        // to the user info callback.
        new CorporateProfileTask(zhiyueModel, userId, "").setCallback(new UserInfoCallback(this)).execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code maps to one child screen. Any exception while reading a result,
        // including a null data intent, is caught and logged.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The map picker returns a JSON string. A parsed place with lng 121.47 and lat 31.23
            // gives lbs "121.47,31.23", and its name becomes the address. A blank string or a
            // failed parse leaves the old values in place.
            if (requestCode == 10527) {
                String result = data.getStringExtra("LOCATION_ADDRESS_INFO");
                LocationAddressInfoMeta meta = null;
                if (StringUtils.isNotBlank(result)) {
                    meta = JsonUtils.fromJson(result, LocationAddressInfoMeta.class);
                    if (meta != null) {
                        lbs = meta.getLng() + "," + meta.getLat();
                        address = meta.getName();
                        corporateAddressView.setText(address);
                    }
                }
            } else if (requestCode == 10992 && resultCode == Activity.RESULT_OK) {
                CategoryItemBean result = (CategoryItemBean) data.getSerializableExtra("result_code_select_item");
                if (result != null) {
                    selectedCategory = result;
                    jobTypeView.setText(result.getName());
                }
            } else if (requestCode == 10086 && resultCode == Activity.RESULT_OK) {
                String corporateName = data.getStringExtra("corporateName");
                if (StringUtils.isNotBlank(corporateName)) {
                    corporateNameView.setText(corporateName);
                }
            } else if ((requestCode == 10091) && resultCode != 1) {
                finish();
            } else if ((requestCode == 10091) && resultCode == 1 && zhiyueModel.getUser().getOccupation() == 0) {
                finish();
            } else if (requestCode == 10995 && resultCode == Activity.RESULT_OK) {
                String selectedName = data.getStringExtra("result_code_select_item");
                if (StringUtils.isNotBlank(selectedName)) {
                    corporateNameView.setText(selectedName);
                }
            } else if (requestCode == 10089 && resultCode == Activity.RESULT_OK) {
                // The description editor returns its text under "des". A blank result leaves the
                // old description.
                String describe = data.getStringExtra("des");
                if (StringUtils.isNotBlank(describe)) {
                    jobDescView.setText(describe);
                }
            }
        } catch (Exception e) {
            Logger.e("PostaJobActivity", "onActivityResult error ", e);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Hides the keyboard when the hourly salary input loses focus, so the popup is not
        // covered.
        if (!hasFocus) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (salaryView != null) {
            salaryView.setText("");
        }

        if (welfareView != null) {
            welfareView.setText("");
        }

        if (fullTimeRadio.isChecked()) {
            salaryTitleView.setText("薪资范围");
            popupSalaryTitleView.setText("薪资范围");
            popupSalaryView.setText("");
            salaryView.setHint("请选择");
        } else {
            salaryTitleView.setText("薪资水平");
            popupSalaryTitleView.setText("薪资水平");
            hourlySalaryInput.setText("");
            salaryView.setHint("请填写");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Instrumentation brackets the base creation call. The remaining lifecycle overrides below
        // follow the same pattern of wrapping the super call.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press and then defers to the default handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // The state monitor is told before the base onStart runs, and the end marker is set after
        // it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // Stop is reported before the base onStop, and no end marker follows.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * Swaps emphasis between a value view and its title as the value changes. A filled value is
     * shown at 17dp, bold and dark, with the title at 12dp, grey and normal; an empty value
     * reverses the two.
     */
    class TitleHighlightWatcher implements TextWatcher {

        TextView valueView, titleView;

        public TitleHighlightWatcher(TextView valueView, TextView titleView) {
            this.valueView = valueView;
            this.titleView = titleView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the watched view's text rather than the Editable argument, so the style always
            // follows the view's current content.
            if (StringUtils.isNotBlank(valueView.getText().toString())) {
                valueView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                valueView.setTextColor(Color.parseColor("#333333"));
                valueView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                titleView.setTextColor(Color.parseColor("#999999"));
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                titleView.setTextColor(Color.parseColor("#333333"));
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                valueView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                valueView.setTextColor(Color.parseColor("#999999"));
                valueView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

}
