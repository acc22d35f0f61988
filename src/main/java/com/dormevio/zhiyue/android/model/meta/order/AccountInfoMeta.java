/*
 * A serializable account record: a code, the account string, its bank details and a time string,
 * all read-only.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

public class AccountInfoMeta implements Serializable {
    private String code;
    private String account;
    private BankInfoMeta bank;
    private String time;

    public String getCode() {
        return code;
    }

    public String getAccount() {
        return account;
    }

    public BankInfoMeta getBank() {
        return bank;
    }

    public String getTime() {
        return time;
    }
}
