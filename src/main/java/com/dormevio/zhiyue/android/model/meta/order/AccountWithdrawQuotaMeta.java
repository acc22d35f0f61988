/*
 * A response wrapper whose only field is the withdrawal quota data.
 */
package com.dormevio.zhiyue.android.model.meta.order;

public class AccountWithdrawQuotaMeta {
    private AccountWithdrawQuotaDataMeta data;

    public AccountWithdrawQuotaDataMeta getData() {
        return data;
    }
}
