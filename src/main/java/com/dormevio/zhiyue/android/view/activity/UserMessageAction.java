/*
 * JavaScript bridge action named userMsg that starts a private chat with the user whose id and
 * name are its first two arguments. An anonymous user is sent to the login screen together with
 * the target id. Trying to message oneself gives an error toast. Otherwise the chat opens, a talk
 * statistic is logged, and the id is passed to ArticleLinkHandler.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.action.ActionSource;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingLauncher;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.task.ArticleLinkHandler;

public class UserMessageAction extends JsAction {
	static int typeId = 2;
	Activity activity;
	private ZhiyueApplication app;
	private ZhiyueModel zhiyueModel;

	public UserMessageAction(Activity activity) {
		super("userMsg", typeId);
		this.activity = activity;
	}

	public String getUserId() {
		return getArg(0);
	}

	public String getUserName() {
		return getArg(1);
	}

	@Override
	public boolean needLoginIn() {
		return true;
	}

	@Override
	public void execute() {
		// The application and model are read again on every execute, so the user state checked
		// below is whatever the model holds at the time of the call.
		app = (ZhiyueApplication) activity.getApplication();
		zhiyueModel = app.getModelDelegate();
		if (zhiyueModel.isUserAnonymous()) {
			// The login screen receives request code 1, the MESSAGE action type and the target id.
			VipLoginActivity.start(activity, 1, ActionSource.ActionType.MESSAGE, getUserId());
		} else {
			String currId = zhiyueModel.getUser().getId();
			// The target id is compared with the logged-in user's id, and a match stops here with
			// an error toast instead of opening a chat.
			if (StringUtils.equals(getUserId(), currId)) {
				ToastUtils.show(activity, R.string.error_dont_send_to_self);
			} else {
				ChattingLauncher.startPrivateChatting(activity, getUserName(), getUserId());
				StatisticalUtil.openTalk(getUserId(), "enroll");
				// Runs after the chat launch and the statistic, and hands ArticleLinkHandler the
				// target user id with a null second argument.
				new ArticleLinkHandler(ZhiyueApplication.getInstance()).handle(getUserId(), null);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}
}
