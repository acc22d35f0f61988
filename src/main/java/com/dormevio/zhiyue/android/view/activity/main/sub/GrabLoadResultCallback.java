/*
 * Applies a grab-list load result to the fragment. On an exception or a null result, it shows a
 * toast and stops refreshing. When the network is unavailable or the error is an
 * ApiNetworkException, it also shows the network-unusable panel with a retry listener. On success,
 * it may schedule opening the clip page, fills the adapter, and sets either the no-data text or
 * the load-more state.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.os.Handler;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.client.exception.ApiNetworkException;
import com.dormevio.zhiyue.android.model.meta.grab.GrabArticleMetas;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.DiscountRequest;

class GrabLoadResultCallback implements DiscountRequest.LoadCallback {

	final GrabListFragment owner;

	GrabLoadResultCallback(GrabListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onBegin() {
	}

	@Override
	public void onResult(Exception e, GrabArticleMetas item, int refresh) {
		if (e != null || item == null) {
			owner.showErrorToast(R.string.error_query_data_failed);
			owner.adapter.stopRefresh();
			if (!owner.application.getDraftStore().isNetworkAvailable()
					|| e instanceof ApiNetworkException) {
				owner.findViewById(R.id.lay_network_unusable).setVisibility(
						View.VISIBLE);
				owner.findViewById(R.id.text_refresh).setOnClickListener(
						new RetryClickListener(this));
			}
		} else {
			if (StringUtils.isNotBlank(owner.clipId)) {
				// The clip page opens 10 ms later, through a Handler bound to the calling thread's
				// looper, and only when the fragment has a non-blank clip id.
				new Handler().postDelayed(new DelayedClipOpener(this), 10);
			}

			boolean articlesExist = item.getItems() != null
					&& item.getItems().size() > 0;
			// A next value of "-1" marks the last page; any other next value enables load-more.
			boolean hasMore = !StringUtils.equals(item.getNext(), "-1");
			owner.adapter.setData(item.getItems());
			owner.adapter.stopRefresh();
			// An empty or null item list shows the no-data text and leaves the load-more setting
			// unchanged.
			if (!articlesExist) {
				owner.adapter.setNoDataText(owner
						.getString(R.string.no_community_message));
			} else {
				owner.adapter.setLoadMoreEnabled(hasMore);
			}
		}
	}
}
