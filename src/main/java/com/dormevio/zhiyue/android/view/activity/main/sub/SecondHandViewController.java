/*
 * Builds and drives the second-hand feed screen: it inflates a pull-to-refresh, load-more list,
 * attaches a SecondHandAdapter, and wires scroll, touch, refresh and sort listeners back to itself
 * through package-private fields. Data comes in through setData3, which also attaches the view to
 * the container, and through updateList for later loads. Both go through setLinkData, which hands
 * the link to the adapter, reinstalls the refresh listener and sets the footer state. Item taps
 * end in onItemClick or ItemEventListener, which set a statistics tag, notify the presenter and
 * queue a list event. A sort change stores a pending scroll action that the next updateList
 * applies once.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.DataStatistic;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.clip.LastUpdateTime;
import com.dormevio.zhiyue.android.model.meta.second_hand.SecondHandPortalData;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.LayoutUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListTagView;
import com.dormevio.zhiyue.android.view.activity.main.ContentController;
import com.dormevio.zhiyue.android.view.activity.main.ControllerContext;
import com.dormevio.zhiyue.android.view.activity.main.FeedCallback;
import com.dormevio.zhiyue.android.view.activity.main.FeedInfo;
import com.dormevio.zhiyue.android.view.commen.FeedItemActionHelper;
import com.dormevio.zhiyue.android.view.commen.LinkHandler;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.ArticleParams;
import com.dormevio.zhiyue.android.view.widget.CardAdapter;
import com.dormevio.zhiyue.android.view.widget.ListScrollHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

public class SecondHandViewController {
    final ControllerContext host;
    final ViewGroup container;
    final SecondHandAdapter adapter;
    final ContentController presenter;
    final FeedCallback refreshController;
    final LoadMoreListView listView;
    final FeedInfo clipParam;
    /**
     * Header views looked up in the host activity; the scroll listener passes both to scrollHelper
     * on every scroll.
     */
    View headerTitle;
    View headerTitleLeft;
    /**
     * Set by SortStateListener when it starts a reload and used by the next updateList, which
     * resets it to INVALID.
     */
    ScrollAction pendingScrollAction;
    /**
     * Tag-sort controller, created only when the clip does not have exactly one tab; it is null
     * otherwise, and sort then holds that tab's sort.
     */
    TagSortController scrollHelper;
    private final View view;
    private String sort;
    /**
     * Y of the latest ACTION_DOWN, written and read by TouchSwipeListener.
     */
    float touchStartY;
    /**
     * Removed by refreshWithoutListener; put back by onRefreshComplete and setLinkData.
     */
    PullToRefreshBase.OnRefreshListener<ListView> refreshListener;

    /**
     * Where to move the list after the next data update: INVALID means none is pending, KEEP means
     * stay in place.
     */
    public enum ScrollAction {
        INVALID,
        KEEP,
        TOP,
        OVER_BODY_SORT
    }

    /**
     * Handles item selection coming from the adapter; range changes are ignored.
     */
    private class ItemEventListener implements CardAdapter.ItemActionListener {
        @Override
        public void onRangeChanged(int visibleStart, int visibleEnd) {
        }

        @Override
        public void onItemSelected(CardMetaAtom atom, int index) {
            // Mixed feed items open through the generic link handler and plain articles go to the
            // presenter. The feed view event is used first and the link event is the fallback;
            // nothing is logged when both are missing. Positions are one-based, e.g. index 0 is
            // sent as 1.
            if (atom.getMixFeedItemBvo() != null) {
                LinkHandler.openLinkDefault((Activity) SecondHandViewController.this.host.getContext(), atom.getMixFeedItemBvo());
                if (atom.getMixFeedItemBvo().getFeedInfo() != null) {
                    StatisticalUtil.feedView(atom.getMixFeedItemBvo().getFeedInfo().getFeedId(), atom.getMixFeedItemBvo().getFeedInfo().getPosition(), atom.getMixFeedItemBvo().getType(), atom.getMixFeedItemBvo().getLinkId(), "1");
                } else if (atom.getMixFeedItemBvo().getLink() != null) {
                    StatisticalUtil.runListTask(ArticleParams.createEvent(SecondHandViewController.this.clipParam.getClipId(), atom.getMixFeedItemBvo().getLink().getId(), index + 1, ArticleParams.EventSource.UNKNOW));
                }
            } else {
                SecondHandViewController.this.presenter.onAtomClick(atom);
                StatisticalUtil.runListTask(ArticleParams.createEvent(SecondHandViewController.this.clipParam.getClipId(), atom.getArticleId(), index + 1, ArticleParams.sourceOf(atom.getArticle())));
                // If either the current sq value or SQ_ARGS is blank, the cl_pic tag uses the
                // article's clip id; SQ_ARGS is used only when both are set.
                if (StringUtils.isBlank(ZhiyueApplication.getInstance().getDataStatistic().getCurrentSq()) || StringUtils.isBlank(ZhiyueApplication.getInstance().getDataStatistic().SQ_ARGS)) {
                    DataStatistic dataStatistic = ZhiyueApplication.getInstance().getDataStatistic();
                    ZhiyueApplication.getInstance().getDataStatistic();
                    dataStatistic.setCurrentCl("cl_pic", atom.getArticle().getClipId());
                    return;
                }
                DataStatistic dataStatistic = ZhiyueApplication.getInstance().getDataStatistic();
                ZhiyueApplication.getInstance().getDataStatistic();
                dataStatistic.setCurrentCl("cl_pic", ZhiyueApplication.getInstance().getDataStatistic().SQ_ARGS);
            }
        }
    }

    /**
     * The tab lookup decides between building a TagSortController and storing the single tab's
     * sort. The pull refresh listener is created here but not put on the list; setLinkData
     * installs it when data first arrives.
     */
    public SecondHandViewController(ControllerContext controllerContext, FeedInfo param, ContentController presenter, FeedCallback refreshController, ViewGroup container, FeedItemActionHelper.FeedArticleListener feedArticleListener) {
        this.pendingScrollAction = ScrollAction.INVALID;
        this.touchStartY = 0.0f;
        this.refreshListener = new PullRefreshListener(this);
        this.host = controllerContext;
        this.clipParam = param;
        this.presenter = presenter;
        this.refreshController = refreshController;
        this.container = container;
        this.view = controllerContext.getLayoutInflater().inflate(R.layout.secondhand_main, null);
        this.listView = (LoadMoreListView) this.view.findViewById(R.id.maFin_list);
        this.listView.setNoDataText("暂无内容");
        this.adapter = new SecondHandAdapter(controllerContext, presenter, new ItemEventListener(), this, param, feedArticleListener);
        // The tag views and header views are looked up in the host activity, so the context must
        // be an Activity; an id missing from its layout gives null.
        NormalListTagView tagView = (NormalListTagView) ((Activity) controllerContext.getContext()).findViewById(R.id.main_frame_nltv);
        NormalListTagView adapterTagView = this.adapter.getTagView();
        this.headerTitle = ((Activity) controllerContext.getContext()).findViewById(R.id.header_title);
        this.headerTitleLeft = ((Activity) controllerContext.getContext()).findViewById(R.id.header_title_left);
        List<ClipMeta.Tab> tabs = getTabs();
        // A null tab list, as when no clips are loaded, also takes the sort-controller branch;
        // only exactly one tab skips it.
        if (tabs == null || tabs.size() != 1) {
            this.scrollHelper = new TagSortController(tagView, adapterTagView, param.getClipId(), param.getSort(), new SortStateListener(this, presenter), null);
        } else {
            this.sort = tabs.get(0).getSort();
        }
        final ListScrollHelper scrollTracker = new ListScrollHelper(controllerContext.getContext(), container);
        this.listView.setOnScrollListener(new ListScrollListener(this, scrollTracker, controllerContext));
        this.listView.setOnTouchEventListener(new TouchSwipeListener(this));
    }

    public void setRefreshing() {
        Logger.d("SecondHandViewController", "setRefreshing");
        this.listView.setRefreshing();
    }

    public void setLoadingData() {
        this.listView.setLoadingData();
    }

    /**
     * Shows the refresh indicator without triggering onRefresh, because the listener is removed
     * first; onRefreshComplete or the next setLinkData restores it.
     */
    public void refreshWithoutListener() {
        this.listView.setOnRefreshListener((PullToRefreshBase.OnRefreshListener) null);
        setRefreshing();
    }

    public boolean isLoading() {
        return this.listView.isLoading();
    }

    public boolean isRefreshing() {
        return this.listView.isRefreshing();
    }

    /**
     * Clears the outer refresh flag, closes the list header and reattaches the refresh listener,
     * which undoes refreshWithoutListener.
     */
    public void onRefreshComplete() {
        Logger.d("SecondHandViewController", "onRefreshComplete");
        this.refreshController.setRefreshing(false);
        this.listView.onRefreshComplete();
        this.listView.setOnRefreshListener(this.refreshListener);
    }

    /**
     * Forwards pause to the adapter and to the sort controller; the sort controller is absent for
     * single-tab clips, and onResume below follows the same pattern.
     */
    public void onPause() {
        if (this.adapter != null) {
            this.adapter.onPause();
        }
        if (this.scrollHelper != null) {
            this.scrollHelper.onPause();
        }
    }

    public void onResume() {
        if (this.adapter != null) {
            this.adapter.onResume();
        }
        if (this.scrollHelper != null) {
            this.scrollHelper.onResume();
        }
    }

    /**
     * Recomputes only the footer from the adapter's current link, without redrawing rows.
     */
    public void refreshFooter() {
        resetFooter(this.adapter.getLinkData());
    }

    public void notifyDataSetChanged() {
        resetFooter(this.adapter.getLinkData());
        this.adapter.notifyDataSetChanged();
    }

    /**
     * isClearFirst is used only when no scroll action is pending; then a non-empty result jumps to
     * the top. A pending TOP selects row 0, OVER_BODY_SORT selects row 2 and KEEP selects nothing,
     * and each of them clears the pending action.
     */
    public void updateList(CardLink link, boolean isClearFirst) {
        Logger.d("SecondHandViewController", "notifyDataSetChanged(, , )");
        setLinkData(link);
        this.adapter.notifyDataSetChanged();
        if (this.pendingScrollAction != ScrollAction.INVALID) {
            switch (this.pendingScrollAction) {
                case TOP:
                    this.listView.setSelection(0);
                    break;
                case OVER_BODY_SORT:
                    this.listView.setSelection(2);
                    break;
            }
            this.pendingScrollAction = ScrollAction.INVALID;
        } else if (isClearFirst && link.atomSize() > 0) {
            ((ListView) this.listView.getRefreshableView()).setSelection(0);
        }
    }

    /**
     * Cancels queued tasks and recycles row bitmaps before clearing the adapter. With
     * clearWithResetFooter true the footer shows no data and the view stays attached; with false
     * the footer is left as it is and the container is emptied instead.
     */
    public void clear(boolean clearWithResetFooter) {
        this.host.getTaskQueue().cancelAll();
        BitmapRecycler.recycle(this.listView);
        this.adapter.clear();
        if (clearWithResetFooter) {
            resetFooter(null);
            return;
        }
        this.container.destroyDrawingCache();
        this.container.removeAllViews();
    }

    /**
     * First-time data path: sets the data, attaches the adapter, then replaces whatever the
     * container held with this screen filling it.
     */
    public void setData3(CardLink link) {
        Logger.d("SecondHandViewController", "setData()");
        setLinkData(link);
        this.listView.setAdapter(this.adapter);
        this.container.destroyDrawingCache();
        this.container.removeAllViews();
        this.container.addView(this.view, LayoutUtils.FILL_PARAMS);
    }

    private void setLinkData(CardLink link) {
        this.adapter.setLink(link);
        this.listView.setOnRefreshListener(this.refreshListener);
        resetFooter(link);
    }

    /**
     * Footer rules: a null link or size 0 shows no data; a link with items that reports noMore
     * shows the end marker; otherwise a new LoadMoreTrigger is installed. For example, size 5 with
     * noMore false enables load-more.
     */
    private void resetFooter(CardLink link) {
        Logger.d("SecondHandViewController", "resetFooter");
        if (link != null) {
            if (link.size() == 0) {
                Logger.d("SecondHandViewController", "resetFooter setNoData() 0");
                this.listView.setNoData();
            } else if (link.noMore()) {
                Logger.d("SecondHandViewController", "resetFooter setNoMoreData()");
                this.listView.setNoMoreData();
            } else {
                Logger.d("SecondHandViewController", "resetFooter setMore()");
                this.listView.setMore(new LoadMoreTrigger(this));
            }
        } else {
            Logger.d("SecondHandViewController", "resetFooter setNoData() 1");
            this.listView.setNoData();
        }
    }

    /**
     * position is a list row; when the adapter has a top item it is lowered by one to index the
     * atoms, e.g. row 3 becomes atom 2. A null atom does nothing.
     */
    public void onItemClick(int position) {
        if (this.adapter.hasTopItem()) {
            position--;
        }
        CardMetaAtom atom = this.adapter.getAtomAt(position);
        if (atom != null) {
            // An atom without a built article gets one from its mixed feed item. Any exception
            // while building or logging is printed and the rest of the click is dropped, so the
            // presenter is not told.
            if (atom.getArticle() == null) {
                if (atom.getMixFeedItemBvo() != null && atom.getMixFeedItemBvo().getArticle() != null) {
                    try {
                        atom.setArticle(ArticleBuilder.make(atom.getMixFeedItemBvo().getArticle(), null, ZhiyueApplication.getInstance().getHtmlParserImpl(), ZhiyueApplication.getInstance().getWallpaperDesiredMinimumWidth()));
                        if (this.adapter.hasTopItem()) {
                            // position + 1 undoes the top-item shift, so this checks the tapped
                            // row's own view type: type 2 past atom 0 is tagged article_top from
                            // the clip meta, anything else cl_list from the article.
                            if (position <= 0 || this.adapter.getItemViewType(position + 1) != 2) {
                                DataStatistic dataStatistic = ZhiyueApplication.getInstance().getDataStatistic();
                                ZhiyueApplication.getInstance().getDataStatistic();
                                dataStatistic.setCurrentCl("cl_list", atom.getArticle().getItemId());
                            } else {
                                DataStatistic dataStatistic = ZhiyueApplication.getInstance().getDataStatistic();
                                ZhiyueApplication.getInstance().getDataStatistic();
                                dataStatistic.setCurrentCl("article_top", atom.getClip().getMeta().getItemId());
                            }
                        } else if (this.adapter.getItemViewType(position) == 2) {
                            DataStatistic dataStatistic = ZhiyueApplication.getInstance().getDataStatistic();
                            ZhiyueApplication.getInstance().getDataStatistic();
                            dataStatistic.setCurrentCl("article_top", atom.getClip().getMeta().getItemId());
                        } else {
                            DataStatistic dataStatistic = ZhiyueApplication.getInstance().getDataStatistic();
                            ZhiyueApplication.getInstance().getDataStatistic();
                            dataStatistic.setCurrentCl("cl_list", atom.getArticle().getItemId());
                        }
                        this.presenter.onAtomClick(atom);
                        // The event gets a one-based position built from the shifted index, and
                        // its source type is set to SECOND_HAND before it is queued.
                        ArticleParams.NoticeEvent event = ContentController.buildArticleEvent(atom.getArticleId(), this.clipParam, atom.isPin(), this.adapter.getCurrentPage(), position + 1, ArticleParams.sourceOf(atom.getArticle()));
                        event.sourceType = ArticleParams.SourceType.SECOND_HAND;
                        StatisticalUtil.runListTask(event);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Same tagging and event as above, for atoms that already carry an article.
                if (this.adapter.hasTopItem()) {
                    if (position <= 0 || this.adapter.getItemViewType(position + 1) != 2) {
                        DataStatistic dataStatistic = ZhiyueApplication.getInstance().getDataStatistic();
                        ZhiyueApplication.getInstance().getDataStatistic();
                        dataStatistic.setCurrentCl("cl_list", atom.getArticle().getItemId());
                    } else {
                        DataStatistic dataStatistic = ZhiyueApplication.getInstance().getDataStatistic();
                        ZhiyueApplication.getInstance().getDataStatistic();
                        dataStatistic.setCurrentCl("article_top", atom.getClip().getMeta().getItemId());
                    }
                } else if (this.adapter.getItemViewType(position) == 2) {
                    DataStatistic dataStatistic = ZhiyueApplication.getInstance().getDataStatistic();
                    ZhiyueApplication.getInstance().getDataStatistic();
                    dataStatistic.setCurrentCl("article_top", atom.getClip().getMeta().getItemId());
                } else {
                    DataStatistic dataStatistic = ZhiyueApplication.getInstance().getDataStatistic();
                    ZhiyueApplication.getInstance().getDataStatistic();
                    dataStatistic.setCurrentCl("cl_list", atom.getArticle().getItemId());
                }
                this.presenter.onAtomClick(atom);
                ArticleParams.NoticeEvent event = ContentController.buildArticleEvent(atom.getArticleId(), this.clipParam, atom.isPin(), this.adapter.getCurrentPage(), position + 1, ArticleParams.sourceOf(atom.getArticle()));
                event.sourceType = ArticleParams.SourceType.SECOND_HAND;
                StatisticalUtil.runListTask(event);
            }
        }
    }

    public void setPortalData(SecondHandPortalData data) {
        this.adapter.setPortalData(data, this.clipParam.getClipId());
    }

    /**
     * The sort comes from the sort controller when one exists, else from the single tab stored at
     * construction.
     */
    public String getSort() {
        return this.scrollHelper != null ? this.scrollHelper.getSort() : this.sort;
    }

    /**
     * Blank values are ignored; otherwise the time is stored app-wide together with the current
     * clock and shown in the pull header label.
     */
    public void updateLastUpdateTime(String lastUpdateTime) {
        if (StringUtils.isNotBlank(lastUpdateTime)) {
            LastUpdateTime update = new LastUpdateTime(lastUpdateTime, System.currentTimeMillis());
            this.host.getApp().setLastUpdateTime(update);
            this.listView.getHeaderLoadingLayout().setLastUpdatedLabel(update.toString());
        }
    }

    public void setHeaderClickListener(View.OnClickListener l) {
        if (this.adapter != null) {
            this.adapter.setHeaderClickListener(l);
        }
    }

    /**
     * Returns null when no clips are loaded; otherwise looks up this clip id and returns its tabs.
     */
    public List<ClipMeta.Tab> getTabs() {
        String clipId = this.clipParam.getClipId();
        ClipMetaList clips = ZhiyueApplication.getInstance().getModelDelegate().getAppClips();
        return (clips == null || clips.size() == 0) ? null : clips.getClip(clipId).getTabs();
    }
}
