/*
 * Handles the "pinche" JavaScript action, which needs no login, by opening CarpoolHelperActivity
 * for the clip id taken from argument 0. Unlike ArticleDetailAction, it passes the id as read,
 * without a blank check.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.carpool.CarpoolHelperActivity;

/**
 * 跳转到拼车页
 */
public class PincheAction extends JsAction {

    static int typeId = 1;
    Activity activity;
    private ZhiyueModel zhiyueModel;

    public PincheAction(Activity activity) {
        super("pinche", typeId);
        this.activity = activity;
        this.zhiyueModel = ZhiyueApplication.getInstance().getModelDelegate();
    }

    public String getClipId() {
        return getArg(0);
    }

    @Override
    public boolean needLoginIn() {
        return false;
    }

    @Override
    public void execute() {
        CarpoolHelperActivity.start(activity, getClipId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
