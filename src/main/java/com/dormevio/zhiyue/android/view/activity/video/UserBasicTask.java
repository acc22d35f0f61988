/*
 * Queries basic data for one user id in the background through the view's zhiyueModel.getUserBasic
 * and stores it in the result holder. Its UserBasicMeta result type matches FollowCallback.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import com.dormevio.zhiyue.android.model.meta.user.UserBasicMeta;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class UserBasicTask extends AsyncQueryTask<UserBasicMeta> {
	final VideoDetailView view;
	final String userId;

	UserBasicTask(VideoDetailView view, String s) {
		this.view = view;
		this.userId = s;
	}

	@Override
	protected void query(AsyncQueryTask<UserBasicMeta>.QueryResult holder) throws Exception {
		holder.result = view.zhiyueModel.getUserBasic(userId);
	}
}
