/*
 * Handles the outcome of a load-more request for MainPageFeedController's list. A start puts the
 * footer into its loading state. A cancel or a result first recomputes the footer from the
 * adapter's current links and tells the host loading has finished. Non-null links are then bound
 * with updateLinks without scrolling to the top; null links or an exception leave the list as it
 * is and only record the result.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.api.constant.ApiConstants;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.Statistics.StatisticalUtil4MainPage;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.main.ControllerContext;
import com.dormevio.zhiyue.android.view.task.ListLoader.ListLoadCallback;
import com.dormevio.zhiyue.android.view.task.ListLoader.ListLoadStartEvent;

class LoadMoreCallback implements ListLoadCallback {
	final MainPageFeedController outer;

	LoadMoreCallback(MainPageFeedController outer) {
		this.outer = outer;
	}

	@Override
	public void onCancelled() {
		Logger.d("ForumEvent", "list:loadMore:onCancelled()");
		outer.clipListController.refreshFooter();
		outer.host.onLoadFinished();
		StatisticalUtil4MainPage.trace(outer.host.getContext(), "load more cancelled");
	}

	@Override
	public void onLoadResult(CardLink cardLink, int newArticleCount, ApiConstants.ItemsQuery query, Exception e) {
		Logger.d("ForumEvent", "loadMore:handle()");
		final ClipListController clipListController = outer.clipListController;
		final ControllerContext host = outer.host;
		// Resets the footer from the old links first; updateLinks resets it again from the new
		// links through bindLink.
		clipListController.refreshFooter();

		host.onLoadFinished();
		if (e == null) {
			Logger.d("ForumEvent", "loadMore:handle() no exception");
			if (cardLink != null) {
				Logger.d("ForumEvent", "loadMore:handle() cardlink is not null, newCount = " + newArticleCount);
				// false keeps the scroll position, although a pending tag scroll is still applied.
				clipListController.updateLinks(cardLink, false);
				StatisticalUtil4MainPage.trace(outer.host.getContext(), "load more success");
				StatisticalUtil4MainPage.recordResult(host.getContext(), "success", query);
			} else {
				Logger.d("ForumEvent", "loadMore:handle() cardlink is null");
				StatisticalUtil4MainPage.trace(outer.host.getContext(), "load more unkwon error");
				StatisticalUtil4MainPage.recordResult(host.getContext(), "unkown error", query);
			}
		} else {
			Logger.d("ForumEvent", "loadMore:handle() has exception, e = " + e.getMessage());
			StatisticalUtil4MainPage.recordResult(host.getContext(), "exception", query);
			// An exception with a blank message shows no toast and is only traced.
			if (StringUtils.isNotBlank(e.getMessage())) {
				ToastUtils.showError(host.getContext(), e);

				StatisticalUtil4MainPage.trace(outer.host.getContext(), "load more failed " + e.getMessage());
			} else {
				StatisticalUtil4MainPage.trace(outer.host.getContext(), "load more failed, no exception msg");
			}
		}
	}

	@Override
	public void onLoadStart(ListLoadStartEvent event) {
		outer.clipListController.setLoadingData();
	}
}
