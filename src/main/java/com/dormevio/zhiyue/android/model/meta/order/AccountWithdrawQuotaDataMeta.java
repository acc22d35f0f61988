/*
 * Withdrawal limits: daily and monthly quotas as doubles, the amount left of each as floats, and a
 * fee text. Nothing here relates what is left to the quota.
 */
package com.dormevio.zhiyue.android.model.meta.order;

public class AccountWithdrawQuotaDataMeta {
    private float dailyRest;
    private String feeInfo;
    private double dailyQuota;
    private float monthlyRest;
    private double monthlyQuota;

    public float getDailyRest() {
        return dailyRest;
    }

    public String getFeeInfo() {
        return feeInfo;
    }

    public double getDailyQuota() {
        return dailyQuota;
    }

    public float getMonthlyRest() {
        return monthlyRest;
    }

    public double getMonthlyQuota() {
        return monthlyQuota;
    }
}
