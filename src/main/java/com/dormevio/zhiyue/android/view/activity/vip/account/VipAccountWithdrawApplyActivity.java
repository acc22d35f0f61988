/*
 * Withdrawal request screen: the caller passes the available amount, the minimum and the card
 * details as extras and waits for a result. onCreate only starts the quota request through
 * WithdrawQuotaCallback. show() reads the extras and fills the form, adding daily-rest and fee
 * text only when quotaData is set. A result for request 101 switches to the success or failure
 * panel, and finish() reports RESULT_OK only after a success.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.validate.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.AccountWithdrawQuotaDataMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.gyf.barlibrary.ImmersionBar;

public class VipAccountWithdrawApplyActivity extends FrameActivityBase {

	/**
	 * Each argument goes under its own extra key, which show() reads back. The outcome reaches the
	 * caller's onActivityResult under requestCode.
	 */
	public static void start(Activity act, float amount, String bankId, String bankName, String bankIcon, String cardNum, String cardType, int requestCode, float amountMin) {
		Intent it = new Intent(act, VipAccountWithdrawApplyActivity.class);
		it.putExtra("AMOUNT", amount);
		it.putExtra("BANK_ID", bankId);
		it.putExtra("BANK_NAME", bankName);
		it.putExtra("BANK_ICON", bankIcon);
		it.putExtra("CARD_NUM", cardNum);
		it.putExtra("CARD_TYPE", cardType);
		it.putExtra("AMOUNT_MIN", amountMin);
		act.startActivityForResult(it, requestCode);
	}
	
	/**
	 * Upper limit for one withdrawal, from the AMOUNT extra; minAmount is the lower limit, from
	 * AMOUNT_MIN. Both default to 0 when the extra is absent.
	 */
	float amount;
	String bankId;
	String bankName;
	String bankIcon;
	String cardNum;
	String cardType;
	float minAmount;

	/**
	 * Set only by showWithdrawSuccess; finish() checks it to return RESULT_OK instead of the
	 * default result.
	 */
	boolean withdrawSucceeded = false;
	float withdrawAmount = 0f;
	AccountInfoMeta accountInfo;
	/**
	 * While this is null, show() adds no quota or fee text and parseWithdrawAmount skips the daily
	 * and monthly checks.
	 */
	AccountWithdrawQuotaDataMeta quotaData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vip_account_withdraw_apply);
		((TextView) findViewById(R.id.header_title)).setText(R.string.withdraw_deposit);
		setBackButtonVisible(true);
		findViewById(R.id.lay_withdraw).setOnTouchListener(new WithdrawLayoutTouchListener(this));
		// The form is not filled here; the extras are read and the views are set in show().
		load();
	}
	private void load(){
		ZhiyueApplication.getInstance().getModelDelegate().withdrawQuota(getActivity(), new WithdrawQuotaCallback(this));
	}
	
	final void show() {
		Intent it = getIntent();
		amount = it.getFloatExtra("AMOUNT", 0);
		minAmount = getIntent().getFloatExtra("AMOUNT_MIN", 0);
		bankId = it.getStringExtra("BANK_ID");
		bankName = it.getStringExtra("BANK_NAME");
		bankIcon = it.getStringExtra("BANK_ICON");
		cardNum = it.getStringExtra("CARD_NUM");
		cardType = it.getStringExtra("CARD_TYPE");
		User user = ((ZhiyueApplication) getApplication()).getModelDelegate().getUser();
		// A missing or anonymous user closes the screen before any view is filled.
		if (user == null || user.isAnonymous()) {
			finish();
			return;
		}

		ImageLoader.getInstance().displayImage(bankIcon, ((ImageView) findViewById(R.id.img_bank_ico)));
		((TextView) findViewById(R.id.text_bank_name)).setText(bankName);

		((TextView) findViewById(R.id.text_card_num)).setText(getString(R.string.account_card_tail_num) + StringUtils.lastFourDigits(cardNum) + cardType);
		// Example: amount 500 with a daily rest of 200 gives the base hint for 500 followed by the
		// daily-rest note for 200. With a rest of 600, only the base hint appears.
		String hint = String.format(getString(R.string.account_withdraw_amount_hint), StringUtils.formatFloat(amount));
		if (quotaData != null && amount > quotaData.getDailyRest()) {
			hint += String.format(getString(R.string.daily_withdraw_rest), StringUtils.formatCompactNumber(quotaData.getDailyRest()));
		}
		TextView noticeTv = (TextView) findViewById(R.id.tv_vawa_notice);
		String amountHelp = getResources().getString(R.string.account_withdraw_amount_help);
		// Fee text is added only when quota data exists; an empty fee string falls back to a
		// generic note that a handling fee is charged.
		if (quotaData != null) {
			String feeInfo = quotaData.getFeeInfo();
			if (TextUtils.isEmpty(feeInfo))
				amountHelp += "，提现会收取一定手续费";
			else
				amountHelp += "，" + feeInfo;
		}
		noticeTv.setText(amountHelp);

		final AutoHideSoftInputEditView deposit = ((AutoHideSoftInputEditView) findViewById(R.id.edit_withdraw_amount));
		deposit.setHint(hint);
		StringUtils.addTextWatcher(deposit);
		deposit.addTextChangedListener(new AmountTextWatcher(this));

		findViewById(R.id.text_change_card).setOnClickListener(new WithdrawCloseListener(this));

		findViewById(R.id.btn_apply).setOnClickListener(new VerifyPhoneClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A meta whose code is "0" counts as success. A null meta or any other code shows the
		// failure panel with no notice text.
		if (requestCode ==101 && resultCode == Activity.RESULT_OK) {
			AccountInfoMeta accountInfo = (AccountInfoMeta) data.getSerializableExtra("accountinfo_meta");
			if (accountInfo != null && StringUtils.equals(accountInfo.getCode(), "0"))
				showWithdrawSuccess(accountInfo, withdrawAmount);
			else
				showWithdrawFailure("");
			return;
		}
	}

	/**
	 * Returns 0 for every rejected entry after telling the user why, so callers must treat 0 as
	 * invalid. Checks run in order, and the first failure wins: parse, over amount, under
	 * minAmount, over daily rest, over monthly rest. Example: with amount 500, min 10 and daily
	 * rest 100, entering 50 returns 50 and entering 150 returns 0.
	 */
	final float parseWithdrawAmount() {
		String amountStr = ((AutoHideSoftInputEditView) findViewById(R.id.edit_withdraw_amount)).getText().toString();
		float result = 0;
		try {
			result = Float.valueOf(amountStr);
		} catch (Exception e) {
			showShortToastRes(R.string.account_withdraw_amount_error);
			return 0;
		}

		if (result > amount) {
			showShortToastRes(R.string.account_withdraw_amount_limit);
			return 0;
		} else if (result < minAmount) {
			showMessage(String.format(getString(R.string.account_withdraw_amount_limit_min), String.valueOf(minAmount)));
			return 0;
		} else if (quotaData != null && result > quotaData.getDailyRest()) {
			// The message names the full daily quota, not the remaining amount that was exceeded.
			showMessage(String.format(getString(R.string.daily_withdraw_limit), StringUtils.formatCompactNumber(quotaData.getDailyQuota())));
			return 0;
		} else if (quotaData != null && result > quotaData.getMonthlyRest()) {
			showMessage(String.format(getString(R.string.month_withdraw_limit), StringUtils.formatCompactNumber(quotaData.getMonthlyQuota())));
			return 0;
		}

		return result;
	}

	@Override
	public void finish() {
		// After a success, every finish() goes through finish(int), so the caller receives
		// RESULT_OK.
		if (withdrawSucceeded)
			finish(Activity.RESULT_OK);
		else
			super.finish();
	}

	final void finish(int result) {
		if (withdrawSucceeded && accountInfo != null) {
		}
		setResult(result);
		super.finish();
	}

	/**
	 * Stores the success flag and the meta for finish(), then leaves only the success panel
	 * visible.
	 */
	private void showWithdrawSuccess(AccountInfoMeta accountInfo, float withdrawAmount) {
		withdrawSucceeded = true;
		this.accountInfo = accountInfo;

		findViewById(R.id.lay_withdraw).setVisibility(View.GONE);
		findViewById(R.id.lay_withdraw_success).setVisibility(View.VISIBLE);
		findViewById(R.id.lay_withdraw_fail).setVisibility(View.GONE);

		((TextView) findViewById(R.id.text_account_withdraw_amount)).setText("¥" + StringUtils.formatFloat(withdrawAmount));
		String cardNum = StringUtils.lastFourDigits(this.accountInfo.getAccount());
		((TextView) findViewById(R.id.text_account_withdraw_bank_card)).setText(this.accountInfo.getBank().getName() + " (" + cardNum + ")");
		((TextView) findViewById(R.id.text_account_withdraw_time)).setText(this.accountInfo.getTime());

		findViewById(R.id.btn_success).setOnClickListener(new WithdrawCancelClickListener(this));
	}

	/**
	 * Leaves only the failure panel visible, and a blank notice hides the notice view. The call in
	 * onActivityResult passes an empty string, so the notice stays hidden there.
	 */
	private void showWithdrawFailure(String notice) {
		findViewById(R.id.lay_withdraw).setVisibility(View.GONE);
		findViewById(R.id.lay_withdraw_success).setVisibility(View.GONE);
		findViewById(R.id.lay_withdraw_fail).setVisibility(View.VISIBLE);

		if (StringUtils.isNotBlank(notice)) {
			findViewById(R.id.text_withdraw_fail_notice).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.text_withdraw_fail_notice)).setText(notice);
		} else {
			findViewById(R.id.text_withdraw_fail_notice).setVisibility(View.GONE);
		}

		findViewById(R.id.btn_bind_card).setOnClickListener(new WithdrawFinishClickListener(this));

		findViewById(R.id.btn_retry).setOnClickListener(new ShowWithdrawLayoutClickListener(this));
	}

	@Override
	public void initStatusBar() {
		immersionBar = ImmersionBar.with(this);
		immersionBar.statusBarColor(R.color.iOS7_d__district).init();
	}
}
