/*
 * Handles the "chooseArea" JavaScript action by opening SquareLocationSelectActivity with -1 as
 * its second argument; onActivityResult does nothing.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

/**
 *  切换地理群
 */
public class ChooseAreaAction extends JsAction {

    static int typeId = 0;

    Activity activity;

    public ChooseAreaAction(Activity activity) {
        super("chooseArea", typeId);
        this.activity = activity;
    }


    @Override
    public void execute() {
        SquareLocationSelectActivity.start(activity, -1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
