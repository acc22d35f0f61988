/*
 * Handles the result of a full list load for MainPageFeedController. sameShowType picks between
 * updating the existing list with updateLinks and rebuilding the container with setData2. On
 * success it stamps the sort on the links, posts PostRefreshTask, binds the links and sets the
 * update time, then records stats, calls handleLoadedLink and opens any pop link. A null result or
 * an exception falls through to binding an empty CardLink, so the old items are dropped.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.os.Handler;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.api.constant.ApiConstants;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.Statistics.StatisticalUtil4MainPage;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FullscreenWebviewActivity;
import com.dormevio.zhiyue.android.view.activity.main.ControllerContext;
import com.dormevio.zhiyue.android.view.task.ListLoader.ListLoadCallback;
import com.dormevio.zhiyue.android.view.task.ListLoader.ListLoadStartEvent;

class RefreshCallback implements ListLoadCallback {
	final boolean sameShowType;
	final MainPageFeedController outer;

	RefreshCallback(MainPageFeedController outer, boolean sameShowType) {
		this.outer = outer;
		this.sameShowType = sameShowType;
	}

	@Override
	public void onCancelled() {
		Logger.d("ForumEvent", "list:load:onCancelled()");
		outer.clipListController.onRefreshComplete();
		outer.host.onLoadFinished();
		StatisticalUtil4MainPage.trace(outer.host.getContext(), "load cancelled");
	}

	@Override
	public void onLoadResult(CardLink cardLink, int newArticleCount, ApiConstants.ItemsQuery query, Exception e) {
		Logger.d("ForumEvent", "list get new, " + outer.clipInfo.summary);

		final MainPageFeedController fc = this.outer;
		final ControllerContext host = fc.host;
		final ClipListController clipListController = fc.clipListController;
		Logger.d("ForumEvent", "sameShowType = " + sameShowType);
		clipListController.onRefreshComplete();
		host.onLoadFinished();
		if (e == null) {
			Logger.d("ForumEvent", "list get new, no exception");
			if (cardLink != null) {
				cardLink.setSort(outer.sort);
				Logger.d("ForumEvent", "list get new, cardLink size = " + cardLink.atomSize());
				Logger.d("ForumEvent", "sameShowType = " + sameShowType);
				// new Handler() binds to the calling thread's Looper, so this callback must run on
				// a thread that has one; the 10 ms delay runs page tracking after the binding
				// below.
				Handler handler = new Handler();
				handler.postDelayed(new PostRefreshTask(this), 10);

				// When the show type matches, the list is already in the container and can be
				// updated in place, scrolling to the top.
				if (sameShowType) {
					// 同类型的刷新
					clipListController.updateLinks(cardLink, true);
					clipListController.setUpdateTime(fc.clipInfo.getUpdateTimeText());
				} else {
					// 不同类型，要先初始化和清理数据
					clipListController.setData2(cardLink);
					clipListController.setUpdateTime(fc.clipInfo.getUpdateTimeText());
				}

				StatisticalUtil4MainPage.trace(outer.host.getContext(), "load success");
				StatisticalUtil4MainPage.recordResult(host.getContext(), "success", query);
				outer.handleLoadedLink(cardLink);
				// A non-empty pop link opens in a fullscreen web view after the list has been
				// bound.
				String popLink = cardLink.getPopLink();
				if (!TextUtils.isEmpty(popLink)) {
					FullscreenWebviewActivity.start(outer.host.getContext(), popLink);
				}
				// Returning here skips the empty-list fallback at the end.
				return;
			}

			StatisticalUtil4MainPage.trace(outer.host.getContext(), "load unkwon error");
			StatisticalUtil4MainPage.recordResult(host.getContext(), "unkown error", query);
			Logger.d("ForumEvent", "list get new, cardLink null");
		} else {
			Logger.d("ForumEvent", "list get new, got exception");
			StatisticalUtil4MainPage.recordResult(host.getContext(), "exception", query);
			if (StringUtils.isNotBlank(e.getMessage())) {
				ToastUtils.showError(host.getContext(), e);
				StatisticalUtil4MainPage.trace(outer.host.getContext(), "load failed " + e.getMessage());
			} else {
				StatisticalUtil4MainPage.trace(outer.host.getContext(), "load failed, no exception msg");
			}
		}
		// Reached for both a null result and an exception: the adapter gets an empty CardLink for
		// this clip, and the list is placed back in the container.
		clipListController.setData2(new CardLink(fc.clipInfo.clipId));
	}

	@Override
	public void onLoadStart(ListLoadStartEvent event) {
		outer.clipListController.setLoadingData();
	}
}
