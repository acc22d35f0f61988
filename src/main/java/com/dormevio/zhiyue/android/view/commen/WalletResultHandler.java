/*
 * Shows a short success toast when the opened page returns RESULT_OK. Any other result shows
 * nothing, and the request code does not change the outcome.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.widget.Toast;

/**
 * Tells the user how the wallet page that the home page opened ended.
 */
public class WalletResultHandler {

    public static void handleActivityResult(Activity activity, int requestCode, int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            Toast.makeText(activity, "操作成功", Toast.LENGTH_SHORT).show();
        }
    }
}
