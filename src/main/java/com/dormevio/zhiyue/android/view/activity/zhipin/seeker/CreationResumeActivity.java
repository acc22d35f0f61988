/*
 * Lets a job seeker create a resume, or edit one passed in under the resume extra, and returns
 * RESULT_OK to the caller once a save succeeds. onInit builds the views, fills the birth wheels
 * and status options, copies any old resume into the form, and sends anonymous users to login.
 * Status, birth month, job categories and the self-introduction are picked through an action
 * sheet, an in-page wheel popup and two child activities whose results onActivityResult reads.
 * submitResume validates the form and saveResume posts it. Unless the old resume is listed, a
 * consent dialog follows, and its answer is sent through setResumeFlag. The resumeSaved and
 * consentPending flags let the screen close only after the save succeeds and any dialog is
 * answered.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin.seeker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.RequestInterface;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.CategorieBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.ResumeBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.dialog.ActionItem;
import com.dormevio.zhiyue.android.view.widget.ActionSheet;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.zhipin.EditJobDescribeActivity;
import com.dormevio.zhiyue.android.view.activity.zhipin.JobListSelectActivity;
import com.dormevio.zhiyue.android.view.widget.SwitchView;
import com.dormevio.zhiyue.android.view.widget.RewardToast;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.weigan.loopview.LoopView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class CreationResumeActivity extends ZhiyueSlideActivity implements View.OnClickListener {
	/**
	 * Opens an empty form; oldResume stays null, so fillOldResume leaves every field at its
	 * default.
	 */
	public static void startForResult(Activity context, int requestCode) {
		Intent intent = new Intent(context, CreationResumeActivity.class);
		context.startActivityForResult(intent, requestCode);
	}

	/**
	 * Opens the form in edit mode; after a successful save the caller gets RESULT_OK under the
	 * same request code.
	 */
	public static void startWithResume(Activity context, int requestCode, ResumeBvo oldResume) {
		Intent intent = new Intent(context, CreationResumeActivity.class);
		intent.putExtra("resume", oldResume);
		context.startActivityForResult(intent, requestCode);
	}

	// 参数
	private String name;
	private String sex;
	private String birth;

	/**
	 * Semicolon-joined ids sent with the resume. When editing it starts as the old resume's value,
	 * and submitResume rebuilds it only when selectedCategories is non-empty.
	 */
	private String categoryIds;
	/**
	 * Current category picks, handed to and replaced by the multi-select screen; their names
	 * joined with slashes form the label in jobWantedResumeView.
	 */
	private List<CategoryItemBean> selectedCategories;
	private String statusText;
	private String experience;
	private String phone;
	/**
	 * Phone switch state, sent as the resume flag: 1 while the switch is on, 0 while off; starting
	 * at 1 means new resumes begin with the switch on.
	 */
	int flag = 1;

	TextView jobTypeView;
	private TextView jobWantedResumeView;
	private TextView nameView;
	TextView nameNumView;
	private RadioButton manRadio;
	private RadioButton womanRadio;
	private EditText phoneEdit;
	private TextView birthView;

	private TextView postView;
	private TextView experienceView;
	ImageView phoneCloseView;
	SwitchView phoneSwitch;
	private LinearLayout birthPopupLayout;
	private FrameLayout popupOtherLayout;
	private TextView popupAchieveView;
	private LoopView yearLoopView;
	private LoopView monthLoopView;
	private List<ActionItem> statusOptions = new ArrayList<>();
	private List<String> yearItems = new ArrayList<String>();
	private List<String> monthItems = new ArrayList<String>();
	ResumeBvo oldResume;
	ZhiyueModel zhiyueModel;
	/**
	 * Set once the save request succeeds; together with consentPending it decides which callback
	 * calls finish.
	 */
	private boolean resumeSaved;
	/**
	 * True while the consent dialog waits for an answer, so a save success in that time sets the
	 * result but leaves the screen open.
	 */
	private boolean consentPending;

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		setContentView(R.layout.activity_creation_resume);

		initSlidingMenu();


		// Views are bound before fillOldResume writes into them, and the picker lists are filled
		// before initLoopViews hands them to the wheels.
		zhiyueModel = ZhiyueApplication.getInstance().getModel();
		oldResume = (ResumeBvo) getIntent().getSerializableExtra("resume");
		initView();
		initPickerData();
		initLoopViews();
		fillOldResume();

		// The form is built first, then login starts under request 10091; onActivityResult closes
		// this screen unless login returns result 1 and the user's occupation is nonzero.
		if (zhiyueModel.isUserAnonymous()) {
			VipLoginActivity.startForResult(getActivity(), 10091);
			return;
		}
	}

	private void initView() {
		try {
			findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					hideKeyboard(phoneEdit);
					finish();
				}
			});

			jobTypeView = (TextView) findViewById(R.id.cr_tv_job_wanted_type);
			jobWantedResumeView = (TextView) findViewById(R.id.cr_tv_job_wanted_resume);
			nameView = (TextView) findViewById(R.id.cr_tv_name);
			nameNumView = (TextView) findViewById(R.id.cr_tv_name_num);
			nameView.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					// Shows the current length over 5; for example, a three-character name reads
					// 3/5.
					nameNumView.setText(s.length() + "/5");
				}
			});

			manRadio = (RadioButton) findViewById(R.id.cr_rb_man);
			womanRadio = (RadioButton) findViewById(R.id.cr_rb_woman);
			phoneEdit = (EditText) findViewById(R.id.cr_tv_telephone);
			experienceView = (TextView) findViewById(R.id.cr_tv_experience);
			// Prefills the phone from the logged-in user when it has one; in edit mode,
			// fillOldResume later overwrites it with a non-blank resume phone.
			if (zhiyueModel.getUser() != null && StringUtils.isNotBlank(zhiyueModel.getUser().getPhone())) {
				phoneEdit.setText(zhiyueModel.getUser().getPhone());
			}
			phoneEdit.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// The clear icon shows only while the field has text, so clearing through the
					// icon also hides it again.
					int len = s.toString().length();
					if (len > 0) {
						phoneCloseView.setVisibility(View.VISIBLE);
					} else {
						phoneCloseView.setVisibility(View.GONE);
					}
				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});
			birthView = (TextView) findViewById(R.id.cr_tv_date_birth);

			postView = (TextView) findViewById(R.id.cr_tv_post);

			phoneCloseView = (ImageView) findViewById(R.id.cr_iv_telephone_close);
			phoneSwitch = (SwitchView) findViewById(R.id.cr_sv_telephone_switch);
			phoneSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
				@Override
				public void toggleToOn() {
					// Each toggle sets the switch state explicitly and mirrors it in flag, which
					// saveResume sends.
					phoneSwitch.setState(true);
					flag = 1;
				}

				@Override
				public void toggleToOff() {
					phoneSwitch.setState(false);
					flag = 0;
				}
			});
			phoneSwitch.setEnabled(true);
			// flag is 1 at this point, so the switch starts on; fillOldResume may turn it off
			// afterwards.
			phoneSwitch.setState(flag == 1);

			//add listener
			jobTypeView.setOnClickListener(this);
			jobWantedResumeView.setOnClickListener(this);
			birthView.setOnClickListener(this);
			postView.setOnClickListener(this);

			phoneCloseView.setOnClickListener(this);
			experienceView.setOnClickListener(this);

			//bottom window
			birthPopupLayout = (LinearLayout) findViewById(R.id.cr_rl_popup_date_birth);
			popupOtherLayout = (FrameLayout) findViewById(R.id.cr_fl_popup_date_birth_other);
			popupAchieveView = (TextView) findViewById(R.id.cr_tv_popup_achieve);
			yearLoopView = (LoopView) findViewById(R.id.cr_loopView);
			monthLoopView = (LoopView) findViewById(R.id.cr_loopView2);

			popupOtherLayout.setOnClickListener(this);
			popupAchieveView.setOnClickListener(this);
		} catch (Exception e) {
			Logger.e("CreationResumeActivity", "initView error : ", e);
		}
	}

	private void fillOldResume() {
		try {
			if (oldResume == null) {
				//不是编辑模式
				return;
			}

			// The status is copied as its label text; saveResume later maps that label back to a
			// numeric status by name.
			jobTypeView.setText(oldResume.getStatusText());

			categoryIds = oldResume.getCategoryIds();
			if (oldResume.getCategories() != null && oldResume.getCategories().size() > 0) {
				StringBuilder sb = new StringBuilder();
				// Old categories are appended to any existing list and turned into
				// CategoryItemBean with the id as a string, so they can go to the multi-select
				// screen and be joined again on submit.
				if (selectedCategories == null) {
					selectedCategories = new ArrayList<>();
				}
				for (int i = 0; i < oldResume.getCategories().size(); i++) {
					CategorieBvo categorieBvo = oldResume.getCategories().get(i);
					// Every name except the last gets a trailing slash; for example, categories A,
					// B and C show as A/B/C.
					if (i < oldResume.getCategories().size() - 1) {
						sb.append(categorieBvo.getName() + "/");
					} else {
						sb.append(categorieBvo.getName());
					}
					CategoryItemBean categoryItemBean = new CategoryItemBean();
					categoryItemBean.setCategoryId("" + categorieBvo.getCategoryId());
					categoryItemBean.setName(categorieBvo.getName());
					selectedCategories.add(categoryItemBean);
				}
				jobWantedResumeView.setText(sb.toString());
			}

			nameView.setText(oldResume.getName());
			// Any other gender value, including null, checks the woman button.
			if ("男".equals(oldResume.getGender())) {
				manRadio.setChecked(true);
			} else {
				womanRadio.setChecked(true);
			}

			if (StringUtils.isNotBlank(oldResume.getPhone())) {
				phoneEdit.setText(oldResume.getPhone());
			}
			// flag: switch - on:1,off:0
			if (oldResume.getFlag() == 0) {
				phoneSwitch.setState(false);
				flag = 0;
			}

			birthView.setText(oldResume.getBirth());
			if (StringUtils.isNotBlank(oldResume.getExperience())) {
				experienceView.setText(oldResume.getExperience());
			}
		} catch (Exception e) {
			Logger.e("CreationResumeActivity", "setOldResume error : ", e);
		}
	}

	private void initPickerData() {
		//选出生年月
		int maxYear = DateUtils.getCurrentYear() - 18;
		int minYear = maxYear - 64;
		for (int i = minYear; i <= maxYear; i++) {
			yearItems.add(i + "");
		}
		for (int i = 1; i <= 12; i++) {
			// Months are zero-padded from 01 to 12, so July shows as 07 in the joined birth text.
			monthItems.add(String.format("%02d", i));
		}

		//状态
		statusOptions.add(new ActionItem("随时到岗", 0));
		statusOptions.add(new ActionItem("月内到岗", 1));
		statusOptions.add(new ActionItem("考虑机会", 2));
		statusOptions.add(new ActionItem("暂不考虑", 3));
	}

	@Override
	public void onClick(View v) {
		// The enter and exit calls bracket the switch, and every case breaks so control reaches
		// the exit call.
		NBSActionInstrumentation.onClickEventEnter(v, this);
		int id = v.getId();
		switch (id) {
			case R.id.cr_tv_job_wanted_type:
				//求职状态
				showStatusDialog();
				break;
			case R.id.cr_tv_job_wanted_resume:
				//求职期望
				JobListSelectActivity.startSelectMultiple(getActivity(), 2, selectedCategories, 10993);
				break;
			case R.id.cr_iv_telephone_close:
				//手机号码清空
				phoneEdit.setText("");
				break;
			case R.id.cr_tv_date_birth:
				//出生年月
				hideKeyboard(phoneEdit);
				birthPopupLayout.setVisibility(View.VISIBLE);
				break;
			case R.id.cr_tv_post:
				//提交简历
				submitResume();
				break;
			case R.id.cr_tv_experience:
				//个人简介
				EditJobDescribeActivity.start(getActivity(), 10090, experienceView.getText().toString(), "个人简介", "填写您的个人优势，帮您更快找到高薪工作\n 例：拥有五年工作经验，做过销售相关的工作，并取得优异的成绩，在工作中踏实能干，擅长沟通…");
				break;
			case R.id.cr_fl_popup_date_birth_other:
				//关闭年月
				birthPopupLayout.setVisibility(View.GONE);
				break;
			case R.id.cr_tv_popup_achieve:
				//确定选择年月
				birthView.setText(yearLoopView.aSX() + "-" + monthLoopView.aSX());
				birthPopupLayout.setVisibility(View.GONE);
				break;
			default:
				break;
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	private void submitResume() {
		// Every field is read back from the views at submit time, so whatever the form shows is
		// what gets sent.
		name = nameView.getText().toString();
		phone = phoneEdit.getText().toString();
		// Unless the man button is checked the sex is 女, including when neither button is checked.
		sex = manRadio.isChecked() ? "男" : "女";
		birth = birthView.getText().toString();
		statusText = jobTypeView.getText().toString();
		experience = experienceView.getText().toString();

		// More than 8 picks blocks the submission. Otherwise, two picks with ids 3 and 7 rebuild
		// categoryIds as 3;7; with a trailing semicolon.
		if (selectedCategories != null && selectedCategories.size() > 8) {
			ToastUtils.show(getActivity(), "求职期望最多只可选择8个哦，请删除超出岗位");
			return;
		} else if (selectedCategories != null && selectedCategories.size() > 0) {
			// Reset before appending, so ids from the old resume don't carry over into the new
			// string.
			categoryIds = "";
			for (CategoryItemBean bean : selectedCategories) {
				categoryIds += bean.getCategoryId() + ";";
			}
		}

		// Checks run in this order and stop with a toast at the first blank field; the phone is
		// not checked.
		if (StringUtils.isBlank(birth)) {
			ToastUtils.show(getActivity(), "请选择你的出生年月");
			return;
		} else if (StringUtils.isBlank(statusText)) {
			ToastUtils.show(getActivity(), "请选择你的求职状态");
			return;
		} else if (StringUtils.isBlank(categoryIds)) {
			ToastUtils.show(getActivity(), "请选择你的求职期望");
			return;
		} else if (StringUtils.isBlank(name)) {
			ToastUtils.show(getActivity(), "请填写本人姓名");
			return;
		} else if (StringUtils.isBlank(experience)) {
			ToastUtils.show(getActivity(), "请填写个人简介");
			return;
		}

		// The save is issued before the consent step, so the dialog shows whether or not the save
		// later succeeds.
		saveResume();

		// A listed resume skips the dialog, so with no answer pending a successful save finishes
		// the screen at once.
		if (oldResume != null && oldResume.getListed() == 1) {
			//已上架
			return;
		}

		// 弹框，问是否同意推荐简历
		consentPending = true;
		// Yes sends flag 2 and no sends flag 0 through setResumeFlag; either answer then clears
		// the pending state.
		RewardToast.showDialog(getActivity(), LayoutInflater.from(getActivity()), "提示", "是否同意将你的简历推荐给其他用人单位，帮你快速找工作", "是", "否", false, new RewardToast.OnOkCancelClickListener() {
			@Override
			public void onOkClicked() {
				//同意
				setResumeFlag(2);
				onConsentAnswered();
			}
		}, new RewardToast.OnOkCancelClickListener() {
			@Override
			public void onOkClicked() {
				//不同意
				setResumeFlag(0);
				onConsentAnswered();
			}
		});

	}

	/**
	 * Called by both dialog buttons; it finishes only if the save has already succeeded, and
	 * otherwise the save callback finishes later.
	 */
	private void onConsentAnswered() {
		consentPending = false;
		if (resumeSaved) {
			finish();
		}
	}

	private void saveResume() {
		ResumeBvo resumeBvo = new ResumeBvo();
		resumeBvo.setName(name);
		resumeBvo.setGender(sex);
		resumeBvo.setBirth(birth);
		resumeBvo.setPhone(phone);
		resumeBvo.setStatusText(statusText);
		resumeBvo.setCategoryIds(categoryIds);
		resumeBvo.setFlag(flag);
		resumeBvo.setExperience(experience);

		// Finds the option whose label equals statusText and sends its value; if none matches,
		// status is left unset on the object.
		for (int i = 0; i < statusOptions.size(); i++) {
			ActionItem actionItem = statusOptions.get(i);
			if (actionItem.getName().equals(statusText)) {
				resumeBvo.setStatus(actionItem.getValue());
				break;
			}
		}

		// On success the result is RESULT_OK with an empty intent, so callers get no data back.
		zhiyueModel.zhipinResumeSave(getActivity(), resumeBvo, new RequestInterface.RequestListener<String>() {
			@Override
			public void onExecuteSuccess(String result) {
				ToastUtils.show(getActivity(), "保存成功！");
				Intent intent = new Intent();
				// Only a successful save returns RESULT_OK and closes the screen, once any consent
				// dialog is answered. On failure the form stays open for another try.
				setResult(RESULT_OK, intent);
				resumeSaved = true;
				if (!consentPending) {
					finish();
				}
			}

			@Override
			public void onExecuteFail(Exception e) {
				ToastUtils.show(getActivity(), "保存失败！");
			}
		});
	}

	/**
	 * Sends only the flag; its outcome just shows a toast and does not affect resumeSaved or
	 * closing.
	 */
	final void setResumeFlag(int flag) {
		zhiyueModel.resumeSetFlag(getActivity(), flag, new RequestInterface.RequestListener<Map<String, String>>() {
			@Override
			public void onExecuteSuccess(Map<String, String> result) {
				ToastUtils.show(getActivity(), "简历发布成功！");
			}

			@Override
			public void onExecuteFail(Exception error) {
				ToastUtils.show(getActivity(), "简历发布失败！");
			}
		});
	}

	private void initLoopViews() {
		yearLoopView.setItems(yearItems);
		// With 65 years this selects index 49, which is the current year minus 33.
		yearLoopView.setCurrentPosition(yearItems.size() - 16);
		monthLoopView.setItems(monthItems);
	}

	private void showStatusDialog() {
		ActionSheet.show(CreationResumeActivity.this, statusOptions, new ActionSheet.OnActionSheetSelected() {
			@Override
			public void onActionSheetSelected(int index) {
				// Stores the picked label; submitResume reads it back from jobTypeView and
				// saveResume maps it to a value.
				statusText = statusOptions.get(index).getName();
				jobTypeView.setText(statusText);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// Replaces the picks with the returned list; if that list comes back null or empty,
			// the old label stays on screen.
			if (requestCode == 10993 && resultCode == RESULT_OK) {
				if (selectedCategories != null) {
					selectedCategories.clear();
				}
				selectedCategories = (List<CategoryItemBean>) data.getSerializableExtra("result_code_select_items");
				if (selectedCategories != null && selectedCategories.size() > 0) {
					StringBuilder sb = new StringBuilder();
					for (int i = 0; i < selectedCategories.size(); i++) {
						if (i < selectedCategories.size() - 1) {
							sb.append(selectedCategories.get(i).getName() + "/");
						} else {
							sb.append(selectedCategories.get(i).getName());
						}
					}
					jobWantedResumeView.setText(sb.toString());
				}
			} else if (requestCode == 10091 && resultCode != 1) {
				finish();
			} else if (requestCode == 10091 && resultCode == 1 && zhiyueModel.getUser().getOccupation() == 0) {
				finish();
			} else if (requestCode == 10090 && resultCode == Activity.RESULT_OK) {
				// Only a non-blank description replaces the current text.
				String des = data.getStringExtra("des");
				if (StringUtils.isNotBlank(des)) {
					experienceView.setText(des);
				}
			}
		} catch (Exception e) {
			// Any exception while reading a result is logged and that result is dropped.
			Logger.e("CreationResumeActivity", "onActivityResult error ", e);
		}
	}


	private void hideKeyboard(View v) {
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Does nothing when the input method service is unavailable.
		if (imm != null) {
			imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(bundle);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	public boolean onKeyDown(int i, KeyEvent keyevent) {
		NBSActionInstrumentation.onKeyDownAction(i, this.getClass().getName());
		return super.onKeyDown(i, keyevent);
	}

	@Override
	protected void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	protected void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	protected void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
		super.onStop();
	}
}
