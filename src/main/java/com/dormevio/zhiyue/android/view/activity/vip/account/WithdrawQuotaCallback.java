/*
 * Handles the withdraw quota request for VipAccountWithdrawApplyActivity. It writes the quota data
 * into the activity's quotaData field and then calls show(), so the form appears after success and
 * after failure alike.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import com.dormevio.zhiyue.android.model.meta.order.AccountWithdrawQuotaMeta;

/**
 * Keeps the withdraw quota (when one came back) and then fills the form either way.
 */
class WithdrawQuotaCallback extends com.okhttplib.a.e<AccountWithdrawQuotaMeta> {

    final VipAccountWithdrawApplyActivity activity;

    WithdrawQuotaCallback(VipAccountWithdrawApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AccountWithdrawQuotaMeta meta) {
        if (meta != null) {
            // A null response leaves quotaData as it was and does not clear it.
            activity.quotaData = meta.getData();
        }
        activity.show();
    }

    @Override
    public void onFailure(Throwable error, String message) {
        // A failed request still calls show(), so the form opens without fresh quota data.
        activity.show();
    }
}
