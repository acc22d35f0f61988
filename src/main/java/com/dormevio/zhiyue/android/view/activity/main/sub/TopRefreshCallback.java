/*
 * Handles the result of a pull-to-refresh. Unlike RefreshCallback, it always rebinds in place with
 * updateLinks, scrolling to the top, and runs PageHelper tracking at once instead of posting it.
 * On null links or an exception it records the result and leaves the current list untouched. Here
 * the host is told loading finished before the refresh indicator is cleared.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.api.constant.ApiConstants;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.utils.Statistics.StatisticalUtil4MainPage;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FullscreenWebviewActivity;
import com.dormevio.zhiyue.android.view.helper.PageHelper;
import com.dormevio.zhiyue.android.view.task.ListLoader.ListLoadCallback;
import com.dormevio.zhiyue.android.view.task.ListLoader.ListLoadStartEvent;

class TopRefreshCallback implements ListLoadCallback {

	final MainPageFeedController outer;

	TopRefreshCallback(MainPageFeedController outer) {
		this.outer = outer;
	}

	@Override
	public void onCancelled() {
		outer.clipListController.onRefreshComplete();
		outer.host.onLoadFinished();
		StatisticalUtil4MainPage.trace(outer.host.getContext(), "refresh cancelled");
	}

	@Override
	public void onLoadResult(CardLink cardLink, int newArticleCount, ApiConstants.ItemsQuery query, Exception e) {
		outer.host.onLoadFinished();
		outer.clipListController.onRefreshComplete();
		if (e == null) {
			if (cardLink != null) {
				// The sort in force for this load is stamped on the links before they are bound.
				cardLink.setSort(outer.sort);
				outer.clipListController.updateLinks(cardLink, true);
				outer.clipListController.setUpdateTime(outer.clipInfo.getUpdateTimeText());

				// The "new" sort reports its own view before the general clip-shown call, as
				// PostRefreshTask does.
				if (StringUtils.equals(outer.sort, "new")) {
					PageHelper.onNewSortShown(outer.host.context, outer.clipInfo.clipId);
				}
				PageHelper.onClipShown(outer.host.context, outer.clipInfo.clipId);
				StatisticalUtil4MainPage.trace(outer.host.getContext(), "refresh success");
				StatisticalUtil4MainPage.recordResult(outer.host.getContext(), "success", query);
				// handleLoadedLink gets the links only after they are bound and the stats are
				// recorded.
				outer.handleLoadedLink(cardLink);
				String popLink = cardLink.getPopLink();
				if (!TextUtils.isEmpty(popLink)) {
					FullscreenWebviewActivity.start(outer.host.getContext(), popLink);
				}
			} else {
				StatisticalUtil4MainPage.recordResult(outer.host.getContext(), "unkown error", query);
				StatisticalUtil4MainPage.trace(outer.host.getContext(), "refresh unkown error");
			}
		} else {
			StatisticalUtil4MainPage.recordResult(outer.host.getContext(), "exception", query);
			// An exception with a blank message shows no toast and is only traced.
			if (StringUtils.isNotBlank(e.getMessage())) {
				ToastUtils.showError(outer.host.getContext(), e);
				StatisticalUtil4MainPage.trace(outer.host.getContext(), "refresh failed " + e.getMessage());
			} else {
				StatisticalUtil4MainPage.trace(outer.host.getContext(), "refresh failed, no exception msg");
			}
		}
	}

	@Override
	public void onLoadStart(ListLoadStartEvent event) {
		outer.clipListController.setLoadingData();
	}
}
