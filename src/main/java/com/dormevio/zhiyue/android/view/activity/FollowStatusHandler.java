/*
 * Applies the server's first follow status to KeyWordFeedActivity: it stores the following flag in
 * followIndex, styles followView to match, then shows the follow layout and installs
 * FollowClickListener. After that, taps go through the listener, and FollowResultHandler updates
 * the same followIndex and view.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.NormalResultCode;
import com.dormevio.zhiyue.android.api.model.meta.NormalResultCodeData;
import com.okhttplib.a.e;

import java.io.IOException;

class FollowStatusHandler extends e {
	final KeyWordFeedActivity activity;

	FollowStatusHandler(KeyWordFeedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(com.okhttplib.a_2 response) throws IOException {
		super.onResponse(response);

		if (response.awm()) {
			NormalResultCode data = (NormalResultCode) response.getData();
			if (data != null) {
				NormalResultCodeData item = data.getData();
				if (item != null) {
					// Any value other than 1 gets the not-following look, for example 0 or an
					// unexpected 2.
					activity.followIndex = item.getFollowing();
					if (activity.followIndex == 1) {
						activity.followView.setText("已关注");
						activity.followView.setTextColor(activity.getResources()
								.getColor(R.color.iOS7_b));
						activity.followView.setBackgroundResource(R.drawable.shape_e0_2);
					} else {
						activity.followView.setText("关注");
						activity.followView.setTextColor(activity.getResources()
								.getColor(R.color.font_white));
						activity.followView.setBackgroundResource(R.drawable.shape_h0_2);
					}
				}

				// Shown and wired whenever the body parsed, even if its data item was null; in
				// that case followIndex keeps its earlier value.
				activity.followLayout.setVisibility(View.VISIBLE);
				activity.followView.setOnClickListener(new FollowClickListener(this));
			}
		}
	}

	@Override
	public Class parserResultBean() {
		return NormalResultCode.class;
	}
}
