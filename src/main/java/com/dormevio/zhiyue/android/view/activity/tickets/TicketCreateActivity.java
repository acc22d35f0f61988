/*
 * Runs the ticket form as two fragments that share one PostTicket: a base page and a contact page.
 * With editType 0, Next validates step 0 and moves to step 1, then validates again and submits.
 * editType 1 shows only the base page and editType 2 only the contact page; each is prefilled from
 * the passed ticket and submitted with its id. Finish and back return from step 1 to step 0 in
 * create mode and otherwise close the screen. After the form is shown, anonymous users go to login
 * and users without a phone go to phone binding; cancelling either closes the screen.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoCorporateProfile;
import com.dormevio.zhiyue.android.api.model.meta.ticket.PostTicket;
import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.fragment.tickets.TicketCreateBaseFragment;
import com.dormevio.zhiyue.android.view.fragment.tickets.TicketCreateInformationFragment;
import com.dormevio.zhiyue.android.view.track.EventTracker;
import com.dormevio.zhiyue.android.view.widget.RewardToast;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 票务创建主界面
 */
@NBSInstrumented
public class TicketCreateActivity extends FrameActivity {

	private ZhiyueApplication application;
	ZhiyueModel zhiyueModel;

	TicketCreateBaseFragment baseFragment;
	TicketCreateInformationFragment informationFragment;

	/**
	 * Filled by whichever fragment is showing when Next is pressed, so in create mode it gathers
	 * the fields of both pages before submission.
	 */
	PostTicket postTicket;

	/**
	 * Holds the fragment to hide on the next switch; it starts as a plain Fragment that is never
	 * added to the manager.
	 */
	private Fragment currentFragment = new Fragment();
	private int step = 0; // 0为创建基本信息第一页，1为创建联系信息第二页
	/**
	 * Set only by launchForProfile and read by trackSourceEvent, where 1 means the ticket list and
	 * 2 the corporate channel.
	 */
	private int sourcePage = 0;
	private VoCorporateProfile corporateProfile;
	private VoTicket editTicket;
	int editType = 0; // 编辑票券类型 0 创建票券 1 编辑基本票券 2 编辑 联系信息

	/**
	 * Starts create mode, because editType is left at its default 0; a non-null profile prefills
	 * the contact page.
	 */
	public static void launchForProfile(Activity activity,
			int requestCode, int from,VoCorporateProfile profile) {
		Intent intent = new Intent(activity, TicketCreateActivity.class);
		intent.putExtra("sourcePage", from);
		intent.putExtra("profile", profile);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * launchEdit and launchBasicEdit always pass editTicket together with editType 2 or 1.
	 * ensureFragments and handleNextClick rely on it to prefill the page and supply the ticket id.
	 */
	public static void launchEdit(Activity activity,
			VoTicket ticket, int requestCode) {
		Intent intent = new Intent(activity, TicketCreateActivity.class);
		intent.putExtra("editTicket", ticket);
		intent.putExtra("editType", 2);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void launchBasicEdit(Activity activity,
			VoTicket ticket, int requestCode) {
		Intent intent = new Intent(activity, TicketCreateActivity.class);
		intent.putExtra("editTicket", ticket);
		intent.putExtra("editType", 1);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		setContentView(R.layout.activity_ticket_create);
		application = ZhiyueApplication.getInstance();
		zhiyueModel = application.getModel();
		initSlidingMenu();
		sourcePage = getIntent().getIntExtra("sourcePage", 0);
		editType = getIntent().getIntExtra("editType", 0);
		if (getIntent().getSerializableExtra("editTicket") != null) {
			editTicket = (VoTicket) getIntent().getSerializableExtra(
					"editTicket");
		}
		if(getIntent().getSerializableExtra("profile") != null){
			corporateProfile = (VoCorporateProfile) getIntent().getSerializableExtra("profile");
		}

		// initView runs first because it creates postTicket and the header views. ensureFragments
		// then needs the editType and editTicket read above.
		initView();
		ensureFragments();
		// Contact-edit mode opens on the contact page; basic edit and creation open on the base
		// page.
		if (editType == 2) { // 编辑联系信息
			switchFragment(informationFragment).commitAllowingStateLoss();
		} else { // 编辑基本信息 创建票券
			switchFragment(baseFragment).commitAllowingStateLoss();
		}

		// Login and phone binding are started after the form is added, so the form lies beneath
		// them; onActivityResult closes this screen if either is cancelled.
		if (zhiyueModel.isUserAnonymous()) {
			VipLoginActivity.startForResult(getActivity(), 10091);
			return;
		} else if (TextUtils.isEmpty(zhiyueModel.getUser().getPhone())) {
			VipBindPhoneActivity.startForResult(getActivity(), 10092, "", "bind");
		} else {
			return;
		}

	}

	ImageView finishButton;
	TextView nextButton;

	TextView titleView;
	Dialog dialog;

	private void initView() {
		try {
			finishButton = (ImageView) findViewById(R.id.header_finish);
			finishButton.setOnClickListener(new FinishClickListener(this));
			titleView = (TextView) findViewById(R.id.header_title);
			nextButton = (TextView) findViewById(R.id.header_btn_next);
			nextButton.setOnClickListener(new NextClickListener(this));
			// If anything before this line throws, postTicket stays null and both validators
			// return false without a toast, so Next does nothing.
			postTicket = new PostTicket();
			updateTitleAndButton();
			showGuideIfNeeded();
		} catch (Exception e) {
			Logger.e("TicketCreateActivity", "initView error : ", e);
		}
	}

	/**
	 * 创建票券时，引导图未显示过则显示一次
	 */
	private void showGuideIfNeeded() {
		// The guide is shown only when creating a ticket, and the settings flag is set right after
		// so it appears only once.
		if (editType != 0) {
			return;
		}
		if (!application.getSettings().isTicketCreateGuideShown()) {
			RewardToast.show(getActivity(), getResources()
					.getDrawable(R.drawable.ticket_create_guide));
			application.getSettings().setTicketCreateGuideShown();
		}
	}

	private void updateTitleAndButton() {
		// Edit modes ignore step because they only ever show one page, and their button reads as
		// submit instead of next or finish.
		if (editType == 1) {
			titleView.setText("基本信息");
			nextButton.setText("提交");
			return;
		} else if (editType == 2) {
			titleView.setText("修改联系信息");
			nextButton.setText("提交");
			return;
		} else if (step == 0) {
			titleView.setText("基本信息");
			nextButton.setText("下一步");
		} else if (step == 1) {
			titleView.setText("联系信息");
			nextButton.setText("完成");
		}
	}

	/**
	 * Each branch first copies the visible fragment's fields into postTicket and validates them,
	 * so any toast refers to what is on screen. Edit modes add the ticket id and submit at once.
	 * Creation moves from the base page to the contact page and submits from the contact page.
	 * Exceptions are logged and swallowed.
	 */
	final void handleNextClick() {
		try{
			if (editType == 1) { // 编辑基本信息
				baseFragment.fillTicketBase(postTicket);
				if (!validateBasicInfo()) {
					return;
				}
				if (postTicket == null || editTicket == null) {
					return;
				}
				postTicket.setTicketId(editTicket.getTicketId());
				submitTicket();
				return;
			} else if (editType == 2) { // 编辑联系信息
				informationFragment.fillTicketInformation(postTicket);
				if (!validateContactInfo()) {
					return;
				}
				postTicket.setTicketId(editTicket.getTicketId());
				submitTicket();
				return;
			} else if (step == 0) { // 创建票券基本信息页
				baseFragment.fillTicketBase(postTicket);
				if (!validateBasicInfo()) {
					return;
				}
				// step is changed before updateTitleAndButton so the header switches to the
				// contact page's title and the finish label.
				step = 1;
				switchFragment(informationFragment).commitAllowingStateLoss();
				updateTitleAndButton();
			} else if (step == 1) { // 创建票券联系信息页面
				informationFragment.fillTicketInformation(postTicket);
				if (!validateContactInfo()) {
					return;
				}
				submitTicket();
			}
		}catch(Exception e){
			Logger.e("TicketCreateActivity", "btnNextClick error ", e);
		}

	}

	/**
	 * 验证基本信息页面内容是否有效 1、标题不能为空 2、售价不能为负数 3、售价不能超过一万元
	 */
	private boolean validateBasicInfo() {
		if (postTicket == null) {
			return false;
		}
		if (StringUtils.isBlank(postTicket.getTitle())) {
			ToastUtils.show(getActivity(), "请填写标题");
			return false;
		}

		// Both bounds are inclusive: a price of 0 or exactly 10000 passes, while -1 or 10001 is
		// rejected.
		if (postTicket.getPrice() < 0) {
			ToastUtils.show(getActivity(), "售价不能为负数");
			return false;
		}

		if (postTicket.getPrice() > 10000) {
			ToastUtils.show(getActivity(), "售价不能超过一万元");
			return false;
		}

		return true;
	}

	/**
	 * 验证联系信息页面内容是否有效 1、店铺名称不能为空 2、地址不能为空
	 */
	private boolean validateContactInfo() {
		if (postTicket == null) {
			return false;
		}
		if (StringUtils.isBlank(postTicket.getShopName())) {
			ToastUtils.show(getActivity(), "请填写店铺名称");
			return false;
		}

		if (StringUtils.isBlank(postTicket.getAddress())) {
			ToastUtils.show(getActivity(), "请填写地址");
			return false;
		}

		return true;
	}

	/**
	 * 必须在所有信息填写完成、校验无误后进行
	 */
	private void submitTicket() {
		// The button is disabled before the task starts, so a second tap cannot start another
		// submission while this one runs.
		nextButton.setEnabled(false);
		new SubmitTask(this).setCallback(new SubmitCallback(this))
				.execute();
	}

	final void handleFinishClick() {
		try {
			if (editType == 1 || editType == 2) {
				finish();
				return;
			}
			// In create mode the header finish button acts as a previous button on the contact
			// page and closes the screen only from the base page.
			if (step == 1) {
				step = 0;
				switchFragment(baseFragment).commitAllowingStateLoss();
				updateTitleAndButton();
			} else if (step == 0) {
				finish();
			}
		} catch (Exception e) {
			Logger.e("TicketCreateActivity", "btnFinishClick error ", e);
		}
	}

	@Override
	public void onBackPressed() {
		// Edit modes and step 0 fall through to the default back handling.
		if (step == 1 && editType == 0) { // 创建票券step1回退到step0
			step = 0;
			switchFragment(baseFragment).commitAllowingStateLoss();
			updateTitleAndButton();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Fragments are built only while null. Basic-edit mode returns after the base page, so
	 * informationFragment stays null there, and contact-edit mode still creates an empty base
	 * page. In create mode the contact page is prefilled from the profile's first ticket when it
	 * has any tickets, else from its corporate record, and is left blank without a profile.
	 */
	private void ensureFragments() {
		if (baseFragment == null) {
			if (editType == 1) {
				baseFragment = TicketCreateBaseFragment
						.createWithArguments(editTicket.getTitle(),
								editTicket.getSlogan(), editTicket.getPrice(),
								editTicket.getRawPrice(),
								editTicket.getRawIntroduce(),
								editTicket.getTextType(),
								editTicket.getImages(), editTicket.getCanBuy());
				return;
			}
			baseFragment = TicketCreateBaseFragment.newInstance();
		}
		if (informationFragment == null) {
			if (editType == 2) {
				informationFragment = TicketCreateInformationFragment
						.createWithArguments(editTicket.getShopName(),
								editTicket.getAddress(), editTicket.getLbs(),
								editTicket.getTelephone());
				return;
			}
			if(corporateProfile != null){
				if(corporateProfile.getTickets() != null && corporateProfile.getTickets().size() > 0){
					VoTicket defaultTicket = corporateProfile.getTickets().get(0);
					informationFragment = TicketCreateInformationFragment
							.createWithArguments(defaultTicket.getShopName(),
									defaultTicket.getAddress(), defaultTicket.getLbs(),
									defaultTicket.getTelephone());
				}else{
					informationFragment = TicketCreateInformationFragment
							.createWithArguments(corporateProfile.getCorporate().getName(),
									corporateProfile.getCorporate().getAddress(), corporateProfile.getCorporate().getLbs(),
									corporateProfile.getCorporate().getTelephone());
				}
				return;
				
			}
			informationFragment = TicketCreateInformationFragment.newInstance();
		}
	}

	/**
	 * Returns an uncommitted transaction that callers commit with commitAllowingStateLoss. A
	 * target not yet added is added under its class name after the current fragment is hidden; a
	 * target already added is shown and the current fragment hidden.
	 */
	private FragmentTransaction switchFragment(Fragment target) {
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		if (!target.isAdded()) {
			if (currentFragment != null) {
				transaction.hide(currentFragment);
			}
			transaction.add(R.id.fragment_content, target, target.getClass()
					.getName());
		} else {
			transaction.hide(currentFragment).show(target);
		}
		currentFragment = target;
		return transaction;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 marks a successful login and RESULT_OK a bound phone; any other result for
		// these two requests closes the screen.
		if (requestCode == 10091
				&& resultCode != 1) { // 取消登陆
			finish();
		} else if (requestCode == 10092
				&& resultCode != RESULT_OK) { // 取消绑定手机号
			finish();
		} else {
			// All other results, such as image picks and location choices, go to both fragments.
			// Each is null-checked because basic-edit mode has no contact page.
			if (baseFragment != null) {
				baseFragment.onImagePickResult(requestCode, resultCode, data);
			}
			if (informationFragment != null) {
				informationFragment.onLocationResult(requestCode, resultCode, data);
			}
		}
	}

	/**
	 * 记录票券创建事件
	 */
	final void trackSourceEvent() {
		// Any other sourcePage, including the default 0, is tracked with an empty origin.
		String createTicketFormWhere = "";
		if (sourcePage == 1) {
			createTicketFormWhere = EventTracker.EventParams.FROM_TICKET_LIST;
		} else if (sourcePage == 2) {
			createTicketFormWhere = EventTracker.EventParams.FROM_CORPORATE_CHANNEL;
		}
		new EventTracker().track(EventTracker.EventCategory.TICKET,
				EventTracker.Action.CREATE_TICKET, "",
				EventTracker.EventAction.SUCCESS, createTicketFormWhere, "", "");
	}

	/**
	 * This and the lifecycle overrides after it only wrap the super call with NetworkBench
	 * instrumentation.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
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
