/*
 * Defines the "bodyFloatWin" JavaScript action, which needs no login. Its getters expose seven
 * positional arguments at indexes 0 to 6: image URL, type, id, title, link, description and extra.
 * execute and onActivityResult have empty bodies, so the action only carries its arguments.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

public class BodyFloatWinAction extends JsAction {

    static int typeId = 7;
    Activity activity;
    private ZhiyueModel zhiyueModel;

    public BodyFloatWinAction(Activity activity) {
        super("bodyFloatWin", typeId);
        this.activity = activity;
        this.zhiyueModel = ZhiyueApplication.getInstance().getModelDelegate();
    }

    public String getImageUrl() {
        return getArg(0);
    }

    public String getType() {
        return getArg(1);
    }

    public String getId() {
        return getArg(2);
    }

    public String getTitle() {
        return getArg(3);
    }

    public String getLink() {
        return getArg(4);
    }

    public String getDesc() {
        return getArg(5);
    }

    public String getExtra() {
        return getArg(6);
    }

    @Override
    public boolean needLoginIn() {
        return false;
    }

    @Override
    public void execute() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }


}
