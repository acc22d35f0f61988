/*
 * Has one read-only float balance that reads 0 when the object was never filled.
 */
package com.dormevio.zhiyue.android.api.model.meta;

/**
 * The user's wallet as the server reports it.
 */
public class WalletMeta {
    private float balance;

    public float getBalance() {
        return balance;
    }
}
