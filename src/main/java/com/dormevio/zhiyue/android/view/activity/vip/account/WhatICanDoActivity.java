/*
 * Edits the user's one-line professional signature (skill description), capped at 15 characters,
 * and returns it to the caller. onInit reads the model user, the expert status and the DESC and
 * FROM extras, then wires the input. submitDesc then finishes, asks the user to confirm that the
 * old endorsement count resets, or saves through skillDesc with a toAd flag. A phone-binding
 * result (300) refreshes the user and reruns submitDesc; the ad editor opened by fillDraftFromAd
 * returns under 301.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.UserAd;
import com.dormevio.zhiyue.android.api.model.meta.UserInfoExpert;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.IntentUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.vip.ProfileADEditActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipInfoActivityV2;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我可以做的
 */
public class WhatICanDoActivity extends ZhiyueSlideActivity {

	/**
	 * Extra keys shared by all start methods and onInit.
	 */
	private static String DESC = "desc";
	private static String FROM = "from";

	/**
	 * When the passed text is blank, the current user's saved skill description is used instead.
	 * If there is no user, the blank text is sent unchanged.
	 */
	public static void startWithUserDesc(Activity activity, int reqCode, String desc) {
		Intent i = new Intent(activity, WhatICanDoActivity.class);
		if (StringUtils.isBlank(desc)) {
			ZhiyueModel m = ZhiyueApplication.getInstance().getModelDelegate();
			User u = m.getUser();
			if (u != null)
				desc = u.getSkillDesc();
		}
		i.putExtra(DESC, desc);
		activity.startActivityForResult(i, reqCode);
	}

	public static void startWithDesc(Activity activity, int reqCode, String desc) {
		Intent i = new Intent(activity, WhatICanDoActivity.class);
		i.putExtra(DESC, desc);
		activity.startActivityForResult(i, reqCode);
	}

	/** startWithDesc under the name the link handler calls. */
	public static void start(Activity activity, int reqCode, String desc) {
		startWithDesc(activity, reqCode, desc);
	}

	/** startFromProfile under the name the corporate screens call. */
	public static void startForResult(Activity activity, int reqCode, String desc, boolean from) {
		startFromProfile(activity, reqCode, desc, from);
	}

	/**
	 * The from flag goes into the FROM extra, which onInit reads as isFromProfile; the other start
	 * methods leave it false.
	 */
	public static void startFromProfile(Activity activity, int reqCode, String desc, boolean from) {
		Intent i = new Intent(activity, WhatICanDoActivity.class);
		i.putExtra(DESC, desc);
		i.putExtra(FROM, from);
		activity.startActivityForResult(i, reqCode);
	}

	private String desc;
	private boolean fromExtra;
	boolean isBound;
	AutoHideSoftInputEditView descInput;
	TextView descCountView;
	ZhiyueModel zhiyueModel;
	User user;
	private String userSkillDesc;
	/**
	 * True only when the user's expert record has audit 1. Experts with an earlier signature save
	 * without the reset warning.
	 */
	private boolean isExpert;
	private boolean hasExpertClip;
	Button submitButton;
	private boolean isFromProfile;

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		final ZhiyueModel m = ZhiyueApplication.getInstance().getModelDelegate();
		zhiyueModel = m;
		user = m.getUser();
		if (user != null)
			userSkillDesc = user.getSkillDesc();
		// A null user counts as not bound.
		isBound = user != null && user.isBinded();
		setContentView(R.layout.activity_i_can_do);
		super.initSlidingMenu();

		isFromProfile = getIntent().getBooleanExtra(FROM, false);
		slidingMenu.setTouchModeAbove(0);

		desc = getIntent().getStringExtra(DESC);
		fromExtra = getIntent().getBooleanExtra(FROM, false);

		descInput =  findViewById(R.id.ev_aicd_title);
		descInput.setText(desc); // init desc
		// This 15 matches the "/15" counter text below, so change both together.
		IntentUtils.limitLength(descInput,15);
		descCountView =  findViewById(R.id.tv_aicd_title_num);
		// For non-blank start text, the counter shows its length, for example "8/15", and the
		// cursor moves to the end. Blank text leaves the counter at its layout default.
		if (StringUtils.isNotBlank(desc)){
			descCountView.setText(desc.length()+"/15");
			descInput.setSelection(desc.length());
			descInput.setFocusable(true);
		}

		UserInfoExpert expert = user != null ? user.getExpert() : null;
		if (expert != null && expert.getAudit() == 1)
			isExpert = true;
		if (null != zhiyueModel.getAppClips() && null != zhiyueModel.getAppClips().getExpertClipMeta())
			hasExpertClip = true;
		submitButton = (Button)findViewById(R.id.bt_aicd_submit);
		submitButton.setOnClickListener(new BindPhoneClickListener(this));
		findViewById(R.id.iv_amw_back).setOnClickListener(new HideKeyboardFinishClickListener(this));
		((TextView)findViewById(R.id.tv_amw_title)).setText("我的职业签名");
		descInput.addTextChangedListener(new DescTextWatcher(this));
		m.userClickAction(WhatICanDoActivity.this, "skillDesc_open", new com.okhttplib.a.e<>());
	}

	/**
	 * Cleans the input with checkString and compares it with desc, the text the screen opened
	 * with. Each path finishes, asks for confirmation, or saves. toAd is true only on the profile
	 * path when the user has no ad or desc was blank.
	 */
	final void submitDesc() {
		if (null == descInput || null == descInput.getText()){
			submitButton.setClickable(true);
			return;
		}
		String d = checkString(descInput.getText().toString().trim());

		// Cleared text: with an earlier signature, experts save it directly and others must
		// confirm the reset first. With no earlier signature there is nothing to change, so the
		// screen just closes.
		if (StringUtils.isBlank(d)) {
			submitButton.setClickable(true);
			if (StringUtils.isNotBlank(desc)) {
				if (isExpert)
					saveDesc(d, false);
				else
					confirmModifyDesc(d, false);
			} else {
				finish();
			}
			return;
		} else { // 非空描述

			// Outside the profile flow, toAd is always false. An earlier signature goes through
			// the expert-or-confirm rule, and a first signature is saved directly.
			if (!isFromProfile) {
				if (StringUtils.isNotBlank(desc)) {
					if (isExpert)
						saveDesc(d, false);
					else
						confirmModifyDesc(d, false);
					return;
				} else {
					saveDesc(d, false);
					return;
				}
			}

			// Profile flow with an earlier signature and an existing ad: for a non-expert,
			// unchanged text just closes and changed text needs confirmation. Experts save at
			// once.
			if (StringUtils.isNotBlank(desc) && zhiyueModel.getUser().getUserAd() != null) {
				if (!isExpert) {
					if (desc.equals(d))
						finish();
					else
						confirmModifyDesc(d, false);// confirm to modify
				} else {
					saveDesc(d, false);
				}
				return;
			} else if (StringUtils.isNotBlank(desc) && zhiyueModel.getUser().getUserAd() == null) {
				if (!isExpert) {
					if (desc.equals(d)) {
						showCreateProfileAdDialog(desc);
					} else {
						confirmModifyDesc(d, true);// confirm to modify
					}
				} else
					saveDesc(d, true);
				return;
			} else if (StringUtils.isBlank(desc) && zhiyueModel.getUser().getUserAd() != null) {
				saveDesc(d, true);
			} else {
				saveDesc(d, true);
			}
		}
	}

	private void confirmModifyDesc(final String d, final boolean toAd) {
		CuttDialogs.showTwoButtonDialogWithOk(WhatICanDoActivity.this, "提示",
				"修改签名会导致原认可数归零，确定修改吗？", "取消", new SkillTextClickListener(this,d,toAd),
				new EnableClickClickListener(this));
	}

	final void showCreateProfileAdDialog(final String d) {
		submitButton.setClickable(true);
		boolean firstTime = false;
		// submitDesc reaches this only when the user has no ad, so firstTime is true on that path.
		if (zhiyueModel.getUser().getUserAd() == null)
			firstTime = true;

		final boolean firstTimeFinal = firstTime;

		CuttDialogs.showAdSaveDialog(WhatICanDoActivity.this, firstTimeFinal, new UserAdClickListener(this),
				new SkillEditClickListener(this,d));
	}

	final void returnJobResult(String job) {
		Intent i = new Intent(WhatICanDoActivity.this, VipInfoActivityV2.class);
		i.putExtra("job", job);
		WhatICanDoActivity.this.setResult(Activity.RESULT_OK, i);
		finish();
	}

	// drops tab and newline characters
	public String checkString(String input) {
		// Null or empty input returns an empty string rather than null.
		if (TextUtils.isEmpty(input))
			return "";

		// Compacts the array in place: pos counts kept characters, and each kept one shifts left
		// over any removed tab or newline. Only the first pos characters are then copied out.
		// Example: "a\tb\nc" has length 5; a, b and c land in slots 0 to 2, pos ends at 3, and the
		// result is "abc".
		int length = input.length();
		char[] charArray = input.toCharArray();
		int pos = 0;
		for (int i = 0; i < length; i++) {
			if ('\t' == charArray[i] || '\n' == charArray[i])
				continue;
			if (i != pos)
				charArray[pos] = charArray[i];
			pos++;
		}
		return new String(Arrays.copyOf(charArray, pos));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Phone-binding result: the user is reloaded, expert status and phone are updated, desc is
		// reset to the saved signature, and submitDesc runs again. isExpert can turn on here but
		// never off.
		if (requestCode == 300 && resultCode == Activity.RESULT_OK) {
			final String phoneNum = data.getStringExtra("PHONE_NUM");
			user = zhiyueModel.getUser();
			UserInfoExpert expert = user.getExpert();
			if (expert != null && expert.getAudit() == 1)
				isExpert = true;
			user.setPhone(phoneNum);
			isBound = true;
			desc = user.getSkillDesc();
			submitDesc();
		} else if (requestCode == 301) {// ad
			returnJobResult(desc);
		}
	}

	final void saveDesc(final String d, final boolean toAd) {
		zhiyueModel.skillDesc(WhatICanDoActivity.this, d, new SkillUpdateCallback(this, d, toAd));
	}

	@Override
	public void initStatusBar() {
		if (ImmersionBar.isSupportStatusBarDarkFont()) {
			immersionBar = ImmersionBar.with(this);
			immersionBar.statusBarColor(R.color.bg_white).statusBarDarkFont(true).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED).init();
		}
	}

	/**
	 * Copies a non-null ad into a new draft with its single image, link and phone contact; a null
	 * ad does nothing. Article-id links open the editor with 1, others with 2, both under request
	 * 301.
	 */
	final void fillDraftFromAd(UserAd ad) {
		if (null != ad) {
			TougaoDraft draft = new TougaoDraft();
			draft.setTitle(ad.getTitle());
			draft.setPostText(ad.getContent());
			String img = ad.getImage();
			List<ImageDraftImpl> ds = new ArrayList<ImageDraftImpl>();
			ImageDraftImpl imageDraft = new ImageDraftImpl(img, false);
			ds.add(imageDraft);
			draft.setImages(ds);
			draft.setUrl(ad.getUrl());
			draft.setUrlType(ad.getUrlType());
			Contact contact = new Contact();
			contact.setPhone(ad.getPhone());
			draft.setContact(contact);
			if (ad.getUrlType() == UserAd.URLType.ARTICLEID.ordinal()) {
				ProfileADEditActivity.start(this, draft, 1, 301);
			} else {
				ProfileADEditActivity.start(this, draft, 2, 301);
			}
		}

	}
}
