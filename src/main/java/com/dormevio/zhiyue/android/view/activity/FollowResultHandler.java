/*
 * Takes the response to a follow or unfollow request from KeyWordFeedActivity and updates the
 * activity's followIndex and follow button to match. subscribeAction is the follow state the
 * request started from and is fixed when the handler is built. The body is parsed as
 * NormalResultCode, as parserResultBean declares.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.NormalResultCode;
import com.dormevio.zhiyue.android.view.task.ArticleLinkHandler;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.okhttplib.a.e;

import java.io.IOException;

class FollowResultHandler extends e {
	final KeyWordFeedActivity activity;
	final int subscribeAction;

	FollowResultHandler(KeyWordFeedActivity activity, int subscribeAction) {
		this.activity = activity;
		this.subscribeAction = subscribeAction;
	}

	@Override
	public void onResponse(com.okhttplib.a_2 response) throws IOException {
		super.onResponse(response);

		// The button is made clickable again before the result is checked, so it works again even
		// when the response failed or carried no data.
		activity.followView.setClickable(true);
		if (response.awm()) {
			NormalResultCode data = (NormalResultCode) response.getData();
			if (data != null) {
				// Only a result of 0 changes anything; any other code leaves followIndex and the
				// button as they were.
				if (data.getResult() == 0) {
					// 0 means the follow request was made from the "not following" state
					if (this.subscribeAction == 0) {
						// The state becomes 1 (following), and a subscribe event for this category
						// is reported before the button takes the followed style, the same style
						// FollowStatusHandler uses for 1.
						activity.followIndex = 1;

						new ArticleLinkHandler(ZhiyueApplication.getInstance()).report(
								"subscribe", "", KeyWordFeedActivity.entry, activity.categoryId,
								(AsyncQueryTask.AsyncQueryCallback) null);
						activity.followView.setText("已关注");
						activity.followView.setTextColor(activity.getResources()
								.getColor(R.color.iOS7_b));
						activity.followView.setBackgroundResource(R.drawable.shape_e0_2);
					} else {
						// Any nonzero subscribeAction is treated as an unfollow: the state returns
						// to 0 and the button goes back to white text on the follow background.
						activity.followIndex = 0;
						activity.followView.setText("关注");
						activity.followView.setTextColor(activity.getResources()
								.getColor(R.color.font_white));
						activity.followView.setBackgroundResource(R.drawable.shape_h0_2);
					}
				}
			}
		}
	}

	@Override
	public Class parserResultBean() {
		return NormalResultCode.class;
	}
}
