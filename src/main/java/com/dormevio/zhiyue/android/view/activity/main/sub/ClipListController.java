/*
 * Builds and drives one clip's feed list: it inflates a LoadMoreListView, backs it with a
 * ForumAdapter that gets a ClickHandler, and adds a TagSortController when the clip has more than
 * one sort tab or its tabs cannot be read. Load callbacks push CardLink results in through
 * setData2, which swaps the list into the container, or updateLinks, which rebinds in place and
 * applies any pending scroll. Both go through bindLink, which attaches ads, hands the links to the
 * adapter, re-arms refreshListener and recomputes the footer. TagSortCallback sets pendingScroll
 * before a reload, and the next updateLinks uses it once.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.ad.AdHelper;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.clip.LastUpdateTime;
import com.dormevio.zhiyue.android.utils.LayoutUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.activity.adapter.ForumAdapter;
import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListTagView;
import com.dormevio.zhiyue.android.view.activity.main.ControllerContext;
import com.dormevio.zhiyue.android.view.activity.main.ContentController;
import com.dormevio.zhiyue.android.view.activity.main.FeedCallback;
import com.dormevio.zhiyue.android.view.activity.main.FeedInfo;
import com.dormevio.zhiyue.android.view.commen.FeedItemActionHelper;
import com.dormevio.zhiyue.android.view.commen.LinkHandler;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.ArticleParams;
import com.dormevio.zhiyue.android.view.task.ActionTracker;
import com.dormevio.zhiyue.android.view.widget.ListScrollHelper;
import com.dormevio.zhiyue.android.view.widget.MentionViewPager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

public class ClipListController {

	/**
	 * INVALID means no scroll is pending; in updateLinks TOP selects row 0, OVER_BODY_SORT selects
	 * row 3, and KEEP falls to the default branch, so the position is left as it is.
	 */
	public enum ScrollAction {
		INVALID, KEEP, TOP, OVER_BODY_SORT
	}

	/**
	 * Handles clicks on card atoms. An atom with a mix feed item opens through LinkHandler and
	 * logs a feed view, or a list event keyed by clip and link id. Any other atom goes to the
	 * content controller, and an article atom also logs an article event and sets the "cl_pic"
	 * statistic. The position arrives 0-based and is logged 1-based, so articlePosition 0 is
	 * logged as 1.
	 */
	private class ClickHandler implements MentionViewPager.AtomClickListener {
		@Override
		public void onIndexChanged(int prevIndex, int newIndex) {
		}

		@Override
		public void onItemClick(CardMetaAtom cardMetaAtom, int articlePosition) {
			if (cardMetaAtom.getMixFeedItemBvo() != null) {
				LinkHandler.openLink((Activity) host.getContext(), cardMetaAtom.getMixFeedItemBvo(),
						ActionTracker.ActionType.CLIP, articlePosition);
				if (cardMetaAtom.getMixFeedItemBvo().getFeedInfo() != null) {
					StatisticalUtil.feedView(cardMetaAtom
							.getMixFeedItemBvo().getFeedInfo().getFeedId(), cardMetaAtom
							.getMixFeedItemBvo().getFeedInfo().getPosition(),
							cardMetaAtom.getMixFeedItemBvo().getType(), cardMetaAtom.getMixFeedItemBvo()
									.getLinkId(),
							"1");
				} else if (cardMetaAtom.getMixFeedItemBvo().getLink() != null) {
					StatisticalUtil.runListTask(ArticleParams.createEvent(clipInfo.getClipId(),
							cardMetaAtom.getMixFeedItemBvo().getLink().getId(),
							articlePosition + 1, ArticleParams.EventSource.UNKNOW));
				}
			} else {
				dataCallback.onAtomClick(cardMetaAtom);
				if (cardMetaAtom.getArticle() != null) {
					StatisticalUtil.runListTask(ArticleParams.createEvent(clipInfo.getClipId(),
							cardMetaAtom.getArticleId(), articlePosition + 1,
							ArticleParams.sourceOf(cardMetaAtom.getArticle())));
					// SQ_ARGS becomes the "cl_pic" value only when both it and the current sq are
					// non-blank; otherwise the article's own clip id is used.
					if (!StringUtils.isBlank(ZhiyueApplication.getInstance().getDataStatistic()
							.getCurrentSq())
							&& !StringUtils.isBlank(ZhiyueApplication
									.getInstance().getDataStatistic().SQ_ARGS)) {
						ZhiyueApplication
								.getInstance()
								.getDataStatistic()
								.setCurrentCl(
										"cl_pic",
										ZhiyueApplication.getInstance().getDataStatistic().SQ_ARGS);
					} else {
						ZhiyueApplication
								.getInstance()
								.getDataStatistic()
								.setCurrentCl(
										"cl_pic",
										cardMetaAtom.getArticle().getClipId());
					}
				}
			}

		}
	}

	final ControllerContext host;
	final FeedInfo clipInfo;
	final ContentController dataCallback;
	final FeedCallback refreshView;
	final ViewGroup container;
	final LoadMoreListView listView;
	final ForumAdapter adapter;

	View headerTitle;

	View headerTitleLeft;

	/**
	 * Stays null when the clip has no sort tabs or exactly one tab; getSort then falls back to the
	 * sort field.
	 */
	TagSortController tagController = null;

	/**
	 * Written by TagSortCallback and reset to INVALID by updateLinks after one use.
	 */
	ScrollAction pendingScroll = ScrollAction.INVALID;

	float scrollOffset = 0f;

	public ClipListController(ControllerContext host, FeedInfo clipInfo, final ContentController dataCallback,
			final FeedCallback refreshView, ViewGroup container,
			FeedItemActionHelper.FeedArticleListener articleListener, LoadMoreListView.LoadMoreScrollListener scrollListener) {
		this.host = host;
		this.clipInfo = clipInfo;
		this.dataCallback = dataCallback;
		this.refreshView = refreshView;
		this.container = container;

		// Inflated with no parent; its layout params come from addView in setData2.
		listView = (LoadMoreListView) host.getLayoutInflater().inflate(R.layout.main_list, null);
		listView.setNoDataText("暂无内容");

		adapter = new ForumAdapter(host, dataCallback, new ClickHandler(), clipInfo, articleListener);

		// The header views come from the host's activity, so getContext() has to be an Activity or
		// this cast fails.
		headerTitle = ((Activity) host.getContext()).findViewById(R.id.header_title);
		headerTitleLeft = ((Activity) host.getContext()).findViewById(R.id.header_title_left);

		if (clipInfo.hasSortTabs()) {
			NormalListTagView tagBar = (NormalListTagView) ((Activity) host.getContext())
					.findViewById(R.id.nltv_mf_sort);
			NormalListTagView controlTagView = adapter.getSortTagView();
			ViewGroup headerContainer = adapter.getHeaderView();

			List<ClipMeta.Tab> tabs = getTabs();
			// With exactly one tab, the single-tab label is shown, the multi-tab row is hidden and
			// the tab's sort is kept. With null tabs or several tabs, a TagSortController is built
			// instead.
			if (tabs != null && tabs.size() == 1) {
				ClipMeta.Tab tab = tabs.get(0);
				String title = tab.getName();
				sort = tab.getSort();

				View v = headerContainer.findViewById(R.id.ll_mfs_multi_tabs);
				LinearLayout ll_mfs_multi_tabs = (LinearLayout) v;
				LinearLayout ll_mfs_single_tab = (LinearLayout) headerContainer.findViewById(R.id.ll_mfs_single_tab);
				((TextView) headerContainer.findViewById(R.id.tv_mfs_single_tab))
						.setText(TextUtils.isEmpty(title) ? "" : title);

				ll_mfs_multi_tabs.setVisibility(View.GONE);
				ll_mfs_single_tab.setVisibility(View.VISIBLE);
			} else {
				tagController = new TagSortController(tagBar, controlTagView,
						clipInfo.getClipId(), clipInfo.getSort(),
						new TagSortCallback(this, dataCallback),
						((Activity) host.getContext()).findViewById(R.id.ll_mf_nltv));
			}
		}

		// The scroll listener chains the outside scrollListener, this tracker and the tag
		// controller.
		ListScrollHelper scrollTracker = new ListScrollHelper(host.getContext(), container);
		listView.setOnScrollListener(new ScrollListener(this, scrollListener, scrollTracker, host));
		listView.setOnTouchEventListener(new ListTouchListener(this));
	}

	public void setRefreshing() {
		Logger.d("ForumListViewController", "setRefreshing");
		listView.setRefreshing();
	}

	public void setLoadingData() {
		listView.setLoadingData();
	}

	/**
	 * Detaches the refresh listener before the refreshing state is shown; onRefreshComplete
	 * attaches refreshListener again.
	 */
	public void refreshFromTop() {
		listView.setOnRefreshListener((PullToRefreshBase.OnRefreshListener) null);
		setRefreshing();
	}

	public boolean isLoadingMore() {
		return listView.isLoadingMore();
	}

	public boolean isRefreshing() {
		return listView.isRefreshing();
	}

	public void onRefreshComplete() {
		Logger.d("ForumListViewController", "onRefreshComplete");
		refreshView.setRefreshing(false);
		listView.onRefreshComplete();
		listView.setOnRefreshListener(refreshListener);
	}

	/**
	 * Pauses the adapter and the tag controller together; ScrollListener also pauses and resumes
	 * the adapter by scroll position.
	 */
	public void pauseLoading() {
		if (adapter != null) {
			adapter.pause();
		}
		if (tagController != null) {
			tagController.onPause();
		}
	}

	public void resumeLoading() {
		if (adapter != null) {
			adapter.resume();
		}
		if (tagController != null) {
			tagController.onResume();
		}
	}

	/**
	 * Recomputes the footer from the links the adapter already holds, for example after a
	 * load-more ends.
	 */
	public void refreshFooter() {
		resetFooter(adapter.getCardLink());
	}

	public void notifyDataSetChanged() {
		resetFooter(adapter.getCardLink());
		adapter.notifyDataSetChanged();
	}

	/**
	 * A pending scroll takes priority over scrollTop and is cleared after use. After a tag switch
	 * sets TOP, the next result selects row 0 and pendingScroll goes back to INVALID. Otherwise
	 * scrollTop moves the list to row 0 only when the links have at least one atom.
	 */
	public void updateLinks(CardLink links, boolean scrollTop) {
		Logger.d("ForumListViewController", "notifyDataSetChanged(, , )");
		bindLink(links);
		adapter.notifyDataSetChanged();
		if (pendingScroll != ScrollAction.INVALID) {
			switch (pendingScroll) {
				case TOP:
					listView.setSelection(0);
					break;
				case OVER_BODY_SORT:
					listView.setSelection(3);
					break;
				default:
					break;
			}
			pendingScroll = ScrollAction.INVALID;
		} else if (scrollTop && links.atomSize() > 0) {
			((ListView) listView.getRefreshableView()).setSelection(0);
		}
	}

	/**
	 * Cancels the host's queued tasks, recycles bitmaps and empties the adapter. With
	 * alsoClearData the views stay and the footer shows no data. Without it the list is removed
	 * from the container, and only setData2 puts it back.
	 */
	public void clear(boolean alsoClearData) {
		host.getTaskQueue().cancelAll();
		BitmapRecycler.recycle(listView);
		adapter.clear();
		if (alsoClearData) {
			resetFooter(null);
		} else {
			container.destroyDrawingCache();
			container.removeAllViews();
		}
	}

	/**
	 * Needed whenever the list is not already in the container, such as on a first load or when
	 * the show type changes; it replaces whatever the container held.
	 */
	public void setData2(CardLink links) {
		Logger.d("ForumListViewController", "setData()");
		bindLink(links);
		listView.setAdapter(adapter);

		container.destroyDrawingCache();
		container.removeAllViews();
		container.addView(listView, LayoutUtils.FILL_PARAMS);
	}

	/**
	 * A blank string changes nothing. Otherwise the text is stored in settings with the current
	 * millis and shown as the header's last-updated label.
	 */
	public void setUpdateTime(String updateTimeString) {
		if (StringUtils.isNotBlank(updateTimeString)) {
			LastUpdateTime lastUpdateTime = new LastUpdateTime(updateTimeString, System.currentTimeMillis());
			host.getSettings().setLastUpdateTime(lastUpdateTime);
			listView.getHeaderLoadingLayout().setLastUpdatedLabel(lastUpdateTime.toString());
		}
	}

	private void bindLink(CardLink links) {
		// Ads are attached before the adapter receives the links, so they are part of what it
		// binds.
		AdHelper.attachAds(links);
		adapter.setCardLink(links);

		listView.setOnRefreshListener(refreshListener);
		resetFooter(links);
	}

	// 设置listview的底部状态
	private void resetFooter(CardLink links) {
		Logger.d("ForumListViewController", "resetFooter");
		// Null links and links of size 0 both give the no-data footer, noMore() gives the no-more
		// footer, and anything else gets a new ClipLoadMoreTrigger each time.
		if (links != null) {
			if (links.size() == 0) {
				Logger.d("ForumListViewController", "resetFooter setNoData() 0");
				listView.setNoData();
			} else if (links.noMore()) {
				Logger.d("ForumListViewController", "resetFooter setNoMoreData()");
				listView.setNoMoreData();
			} else {
				Logger.d("ForumListViewController", "resetFooter setMore()");
				listView.setMore(new ClipLoadMoreTrigger(this));
			}
		} else {
			Logger.d("ForumListViewController", "resetFooter setNoData() 1");
			listView.setNoData();
		}
	}

	/**
	 * Can return null when there is no tag controller and no single tab supplied a sort.
	 */
	public String getSort() {
		return tagController != null ? tagController.getSort() : sort;
	}

	private String sort;

	public void setHeaderClickListener(View.OnClickListener onClickListener) {
		adapter.setHeaderClickListener(onClickListener);
	}

	/**
	 * Returns null when the app's clip list is missing or empty, or this clip id is not in it;
	 * otherwise returns that clip's tabs as stored.
	 */
	public List<ClipMeta.Tab> getTabs() {
		String clipId = clipInfo.getClipId();
		ClipMetaList clips = ZhiyueApplication.getInstance().getModel().getAppClips();
		if (clips == null || clips.size() == 0)
			return null;
		ClipMeta clipMeta = clips.getClip(clipId);
		if (clipMeta == null)
			return null;
		return clipMeta.getTabs();
	}

	/**
	 * Instance initializers run before the constructor body, so this is set before bindLink or
	 * onRefreshComplete attach it.
	 */
	PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new ClipRefreshListener(this);
}
