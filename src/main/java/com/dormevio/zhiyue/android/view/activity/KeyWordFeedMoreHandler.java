/*
 * Handles the response for a further page of the keyword feed. It stops the refresh indicator,
 * copies the notice and the next-page cursor into the activity, and appends any new articles. The
 * cursor then decides whether more pages may load.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.okhttplib.a.e;

import java.io.IOException;
import java.util.List;

class KeyWordFeedMoreHandler extends e {
	final KeyWordFeedActivity activity;

	KeyWordFeedMoreHandler(KeyWordFeedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(com.okhttplib.a_2 response) throws IOException {
		super.onResponse(response);

		// Stopped before any check, so the indicator ends even on an empty or unparsed response.
		activity.feedList.stopRefresh();
		// Unlike KeyWordFeedResponseHandler, only the data type is checked here, not awm().
		if (response.getData() != null && response.getData() instanceof MixFeedBvo) {
			MixFeedBvo data = (MixFeedBvo) response.getData();

			List<MixFeedItemBvo> articles = data.getArticles();
			if (articles != null) {
				activity.inform = data.getInform();

				activity.lastItemId = data.getNext();
				if (articles != null) {
					activity.inform = data.getInform();

					activity.lastItemId = data.getNext();
					if (articles.size() > 0) {
						// Appends to the rows already shown. A next value of "-1" marks the last
						// page and turns load-more off; any other value keeps it on. An empty page
						// appends nothing and leaves the load-more setting unchanged.
						activity.feedList.appendData(articles);
						/**
						 * --------------------------上拉加载下一页
						 * */
						activity.feedList.setLoadMoreEnabled(!StringUtils.equals(activity.lastItemId, "-1"));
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
