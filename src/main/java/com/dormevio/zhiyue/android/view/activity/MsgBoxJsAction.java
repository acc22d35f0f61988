/*
 * Handles the JavaScript "msgBox" action. It reads four arguments in order (title, content, button
 * text and button URL) and shows a dialog whose button is handled by MsgBoxClickListener with that
 * URL.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;

public class MsgBoxJsAction extends JsAction {

    private ZhiyueModel zhiyueModel;

    public MsgBoxJsAction(Activity activity) {
        super("msgBox", ACTION_ID);
        this.activity = activity;
        this.zhiyueModel = ZhiyueApplication.getInstance().getModelDelegate();
    }

    /**
     * Declared after the constructor, but as a static field it is set before any instance is
     * built, so the constructor passes 4.
     */
    static int ACTION_ID = 4;

    Activity activity;

    public String getTitle() {
        return getArg(0);
    }

    public String getContent() {
        return getArg(1);
    }

    public String getBtnText() {
        return getArg(2);
    }

    public String getButtonUrl() {
        return getArg(3);
    }

    @Override
    public boolean needLoginIn() {
        return false;
    }

    @Override
    public void execute() {
        String dialogContent = getContent();
        String title = getTitle();
        String btnText = getBtnText();
        String url = getButtonUrl();
        // The dialog appears if either the title or the content is non-blank; when both are blank,
        // nothing is shown. Button text and URL may still be blank.
        if (!StringUtils.isBlank(dialogContent) || !StringUtils.isBlank(title)) {
            CuttDialogs.showJsAlertDialog(activity, title, dialogContent, btnText, new MsgBoxClickListener(this, url));
        }
    }

    /**
     * Left empty, so results reaching this action are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
