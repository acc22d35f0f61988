/*
 * One entry point that either answers at once from the stored consent flag or asks through a
 * two-button dialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.view.LayoutInflater;

import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * Starts the home page at once when the privacy policy was accepted; otherwise asks for it first
 * and reports the answer.
 */
public class StartDialogListener {

    public static void check(Activity activity, final StartDialog.StartDialogListener listener) {
        if (ZhiyueApplication.getInstance().isPrivacyConsented()) {
            // When consent is already stored, the answer comes back synchronously and no dialog is
            // shown.
            listener.onResult(true);
            return;
        }
        // The first button answers true and the second answers false.
        CuttDialogs.showTwoButtonDialog(activity, LayoutInflater.from(activity), "隐私政策",
                "请阅读并同意隐私政策后继续使用", "同意", "不同意", false,
                v -> listener.onResult(true), v -> listener.onResult(false));
    }
}
