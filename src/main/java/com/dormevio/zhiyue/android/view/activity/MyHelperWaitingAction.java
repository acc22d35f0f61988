/*
 * JavaScript action named myHelperWaitingReply with three routes: anonymous users go to login,
 * users whose warm-user flag is "1" go to the waiting-reply screen for the app's mutual clip, and
 * everyone else goes to WhatICanDoActivity.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.help.HelpWaitMeReplyActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.WhatICanDoActivity;

public class MyHelperWaitingAction extends JsAction {

    public MyHelperWaitingAction(Activity activity) {
        super("myHelperWaitingReply", actionType);
        this.activity = activity;
    }

    @Override
    public void execute() {
        ZhiyueApplication application = ZhiyueApplication.getInstance();
        ZhiyueModel model = application.getModelDelegate();
        if (model.isUserAnonymous()) {
            VipLoginActivity.start(activity);
        } else if ("1".equals(model.getUser().getIsWarmUser())) {
            ZhiyueApplication appCtx = ZhiyueApplication.getInstance();
            ClipMeta clipMeta;
            // A null mutual clip leaves clipId as the empty string, which is still passed on, so
            // the screen opens either way.
            clipMeta = appCtx.getModelDelegate().getAppClips().getMutualClip();
            String clipId = "";
            if (clipMeta != null) {
                clipId = clipMeta.getId();
            }
            HelpWaitMeReplyActivity.start(activity, clipId);
        } else {
            WhatICanDoActivity.startWithUserDesc(activity, 52, "");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public boolean needLoginIn() {
        return true;
    }

    Activity activity;

    /**
     * Read by the constructor's super call; as a static field it is initialised before any
     * instance is built.
     */
    static int actionType = 0;
}
