/*
 * Handles the first-page keyword feed response. It stops refresh, stores the notice and the next
 * cursor in the activity, and then either replaces the list with the returned articles or clears
 * it when none came back.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.okhttplib.a.e;

import java.io.IOException;
import java.util.List;

class KeyWordFeedResponseHandler extends e {
	final KeyWordFeedActivity activity;

	KeyWordFeedResponseHandler(KeyWordFeedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(com.okhttplib.a_2 response) throws IOException {
		super.onResponse(response);

		activity.feedList.stopRefresh();
		// Data is read only when awm() is true and the body parsed as MixFeedBvo; otherwise the
		// rows shown stay as they were.
		if (response.awm()) {
			if (response.getData() != null
					&& response.getData() instanceof MixFeedBvo) {
				MixFeedBvo data = (MixFeedBvo) response.getData();

				List<MixFeedItemBvo> articles = data.getArticles();
				if (articles != null) {
					activity.inform = data.getInform();
					activity.lastItemId = data.getNext();

					if (articles.size() > 0) {
						// setData replaces the contents, while later pages append. A next value of
						// "-1" then turns load-more off.
						activity.feedList.setData(articles);

						/**
						 * --------------------------上拉加载下一页
						 * */
						activity.feedList.setLoadMoreEnabled(!StringUtils.equals(
								activity.lastItemId, "-1"));
					} else {
						// An empty page removes old rows, refreshes the view and sets the no-data
						// text to empty; load-more is left as it was.
						activity.feedList.clear();
						activity.feedList.notifyDataSetChanged();
						activity.feedList.setNoDataText("");
					}
				}
			}
		}
	}

	@Override
	public Class parserResultListOrMap() {
		return super.parserResultListOrMap();
	}

	@Override
	public Class parserResultBean() {
		return MixFeedBvo.class;
	}
}
