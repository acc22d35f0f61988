/*
 * Checks text confirmed in an input dialog on TougaoAutoSaveActivity. Content containing a URL
 * goes to parseLink; anything else shows a message asking for the link to be entered again.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;

class LinkInputCallback implements CuttDialogs.InputConfirmCallback {
    final TougaoAutoSaveActivity activity;

    LinkInputCallback(TougaoAutoSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInputConfirmed(View v, String content) {
        if (StringUtils.containsUrl(content)) {
            activity.parseLink(content);
        } else {
            activity.showMessage("链接不符合规则，请重新输入");
        }
    }
}
