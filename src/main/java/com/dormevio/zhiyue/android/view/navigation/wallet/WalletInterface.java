/*
 * Interface holding the wallet page's request code as a shared constant.
 */
package com.dormevio.zhiyue.android.view.navigation.wallet;

/**
 * Request code of the wallet page opened from the navigation.
 */
public interface WalletInterface {
    int REQUEST_WALLET = 701;
}
