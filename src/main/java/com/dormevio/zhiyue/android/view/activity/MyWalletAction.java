/*
 * JavaScript action named myAccount that opens the wallet screen for a logged-in user and
 * otherwise shows a login-required toast.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.vip.account.MyWalletActivity;

public class MyWalletAction extends JsAction {

    static int actionType = 0;

    Activity activity;

    public MyWalletAction(Activity activity) {
        super("myAccount", actionType);
        this.activity = activity;
    }

    @Override
    public void execute() {
        ZhiyueApplication application = ZhiyueApplication.getInstance();
        // A null model delegate is treated like an anonymous user, so the toast is shown instead
        // of throwing.
        if (null != application.getModelDelegate() && !application.getModelDelegate().isUserAnonymous()) {
            MyWalletActivity.start(activity);
        } else {
            ToastUtils.show(activity, R.string.action_ask_login);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public boolean needLoginIn() {
        // Tells JsAction's callers this action requires login, while execute still checks the user
        // itself.
        return true;
    }
}
