/*
 * Follows a user at the page's request through UserFollowTask, reports the outcome in a toast, and
 * declares that login is needed.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.UserFollowTask;

/**
 * JS action "articleFollow": Follows the user with id arg 0 and tells how it went.
 */
public class ArticleFollowHandler extends JsAction {
	final Activity activity;

	public ArticleFollowHandler(Activity activity) {
		super("articleFollow", 1);
		this.activity = activity;
	}

	@Override
	public void execute() {
		String userId = getArg(0);
		// A blank user id starts no request.
		if (StringUtils.isBlank(userId))
			return;
		new UserFollowTask(ZhiyueApplication.getInstance().getModelDelegate()).follow(userId,
				new UserFollowTask.AsyncActionTask() {
					@Override
					public void onBegin() {
					}

					@Override
					public void handle(Exception e, ActionMessage result) {
						// Success means no exception came back; the message depends on nothing
						// else.
						ToastUtils.show(activity, e == null ? "关注成功" : "关注失败");
					}
				});
	}

	@Override
	public boolean needLoginIn() {
		return true;
	}
}
