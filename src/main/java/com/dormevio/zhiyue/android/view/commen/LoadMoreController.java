/*
 * Extends the generic list controller to drive a LoadMoreListView. The constructor attaches the
 * shared adapter, a pull-to-refresh listener and a scroll listener that pauses image loading.
 * Loading on or off is reported through LoadMoreCallback.onLoadStateChanged, and load-more
 * requests reach the callback only after setLoadMoreEnabled(true) installs a LoadMoreListener.
 * Refresh state is read from the list view and ended with onRefreshComplete.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.view.View;

import cn.jzvd.JZVideoPlayer;

import com.dormevio.zhiyue.android.view.activity.main.sub.GrabActivity;

import java.util.List;

public class LoadMoreController<T> extends GenericListController<T> {

	final LoadMoreCallback loadMoreCallback;
	final LoadMoreListView loadMoreListView;

	public interface LoadMoreCallback {
		public void onLoadMore(List<Object> dataDontCare);

		public void onLoadStateChanged(boolean isLoading);

	}


	public LoadMoreController(Activity activity, LoadMoreListView listView,
			View headerView, ItemBinder binder, LoadMoreCallback loadMoreCallback) {
		this(activity, 0, listView, headerView, binder, loadMoreCallback);
	}

	public LoadMoreController(Activity activity, int layoutId,
			LoadMoreListView listView, View headerView, ItemBinder binder,
			LoadMoreCallback loadMoreCallback) {
		this(activity, layoutId, listView, headerView, binder,
				loadMoreCallback, false);
	}

	public LoadMoreController(Activity activity, int layoutId,
			LoadMoreListView loadMoreListView, View headerView,
			ItemBinder binder, LoadMoreCallback loadMoreCallback,
			boolean interceptor) {

		super(activity, layoutId, headerView, binder);
		this.loadMoreListView = loadMoreListView;

		this.loadMoreCallback = loadMoreCallback;

		// The list view is dereferenced without a check, so it must be non-null here, unlike the
		// optional list in the base class.
		this.loadMoreListView.setAdapter(adapter);

		loadMoreListView.setOnRefreshListener(new RefreshListener(this));
		loadMoreListView.setOnScrollListener(new ImageScrollListener(this,
				activity));


		// The initial loading state is enabled only for a GrabActivity or when interceptor is
		// true; either way the callback is invoked during construction, so it must be non-null.
		if (!(activity instanceof GrabActivity) && !interceptor) {
			setLoadingEnabled(false);
		} else {
			setLoadingEnabled(true);
		}
	}

	/**
	 * 没有更多列表内容时，需要展示的文字
	 *
	 * @param noDataText
	 *            text
	 */
	public void setNoDataText(String noDataText) {
		loadMoreListView.setNoDataText(noDataText);
		loadMoreListView.setNoData();
	}

	/**
	 * 启用或禁用上拉加载更多
	 */
	public void setLoadMoreEnabled(boolean enabled) {
		// Disabling shows the no-more-data state only when the adapter has at least one row,
		// header included; an empty list is left as it is.
		if (!enabled) {
			if (adapter != null && adapter.getCount() > 0) {
				loadMoreListView.setNoMoreData();
			}
		} else {
			loadMoreListView.setMore(new LoadMoreListener(this));
		}
	}

	public void setFooterVisable(boolean visible){
		loadMoreListView.setFooterVisable(visible);
	}

	/**
	 * 数据已加载完毕，下拉到底部不再加载更多
	 */
	public void setNoMoreData() {
		loadMoreListView.setNoMoreData();
	}

	/**
	 * 启用或禁用上拉和下拉加载
	 */
	public void setLoadingEnabled(boolean enabled) {
		loadMoreCallback.onLoadStateChanged(enabled);

	}

	public boolean isLoading() {
		return loadMoreListView.isLoadingMore();
	}

	public boolean isRefreshing() {
		return loadMoreListView.isRefreshing();
	}

	public void stopRefresh() {
		// Completes the refresh only when one is in progress.
		if (isRefreshing()) {
			loadMoreListView.onRefreshComplete();
		}
	}

	final void destroy() {
		stopRefresh();
	}
	
	@Override
	public void notifyDataSetChanged(){
		// Releases all videos before the adapter refreshes; setData and appendData refresh the
		// adapter directly and skip this step.
		JZVideoPlayer.releaseAllVideos();
		adapter.notifyDataSetChanged();
	}
	
	public void setRefreshing() {
		loadMoreListView.setRefreshing();
	}

	public LoadMoreListView getListView() {
		return loadMoreListView;
	}

}
