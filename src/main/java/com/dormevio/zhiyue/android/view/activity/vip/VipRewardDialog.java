/*
 * Builds a two-line reward message from label/value pairs, shows it through the inherited
 * showMessage, then attaches the dismiss listener to the resulting dialog.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Tells the user which experience and score rewards an action earned.
 */
public class VipRewardDialog extends VipDialog {

    final DialogInterface.OnDismissListener dismissListener;

    public VipRewardDialog(Activity activity, DialogInterface.OnDismissListener dismissListener) {
        super(activity);
        this.dismissListener = dismissListener;
    }

    /**
     * Forwards to showReward with the same arguments.
     */
    public void show(String title, String expLabel, String exp, String scoreLabel, String score) {
        showReward(title, expLabel, exp, scoreLabel, score);
    }

    public void showReward(String title, String expLabel, String exp, String scoreLabel, String score) {
        // Each label is joined directly to its value. For example, expLabel "Exp +", exp "5",
        // scoreLabel "Score +" and score "10" give "Exp +5" and "Score +10" on two lines.
        showMessage(title, expLabel + exp + "\n" + scoreLabel + score);
        // Runs after showMessage, so the listener is attached only when that call left a dialog in
        // the inherited field.
        if (dialog != null && dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }
    }
}
