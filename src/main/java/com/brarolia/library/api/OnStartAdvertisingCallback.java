package com.brarolia.library.api;

/**
 * 绑定的广播回调
 */

public interface OnStartAdvertisingCallback {

    /**
     * start onSUcess
     *
     */
    void onStartSuccess();

    /**
     * start onFailure
     *
     * @param reason
     */
    void onStartFailure(String reason);

    /**
     *onunlockSuccess
     */
    void onUnlockSuccess(int[] result);
}
