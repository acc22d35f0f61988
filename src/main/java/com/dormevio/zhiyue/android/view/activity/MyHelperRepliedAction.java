/*
 * JavaScript action named myHelperReplied that routes the user to one of three screens depending
 * on login state and the user's warm-user flag.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.help.HelpMyRepliedActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.WhatICanDoActivity;

public class MyHelperRepliedAction extends JsAction {

    static int actionType = 0;

    Activity activity;

    public MyHelperRepliedAction(Activity activity) {
        super("myHelperReplied", actionType);
        this.activity = activity;
    }

    @Override
    public void execute() {
        ZhiyueApplication application = ZhiyueApplication.getInstance();
        ZhiyueModel model = application.getModelDelegate();
        // Anonymous users go to the login screen instead of the replied list, even though
        // needLoginIn reports true.
        if (model.isUserAnonymous()) {
            VipLoginActivity.start(activity);
        } else {
            // Calling equals on the literal keeps a null flag from throwing. Only exactly "1"
            // opens the replied list; any other value falls through to WhatICanDoActivity with 52
            // and an empty string.
            if ("1".equals(model.getUser().getIsWarmUser())) {
                HelpMyRepliedActivity.start(activity);
            } else {
                WhatICanDoActivity.startWithUserDesc(activity, 52, "");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public boolean needLoginIn() {
        return true;
    }
}
