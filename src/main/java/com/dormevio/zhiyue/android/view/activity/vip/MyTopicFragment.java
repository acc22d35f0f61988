/*
 * Shows the user's liked topics, using the MYLIKE_FEED feed type, in a pull-to-refresh list with
 * paging. All setup happens in onViewCreated, which fills FeedInfo, wires the click, long-click
 * and refresh listeners, sets TopicAdapter, and loads the first page through TopicApi. The adapter
 * draws rows from the atoms of the CardLink held by cardLinkManager, which appendLinks adds to and
 * remove deletes from. updateEmptyState chooses between the empty view, the no-more-data footer
 * and a paging callback. An item stored in pendingRemoveId is dropped when a child screen returns
 * result code 11.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.LastUpdateTime;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.forum.TopicItemHolder;
import com.dormevio.zhiyue.android.view.activity.forum.TopicItems;
import com.dormevio.zhiyue.android.view.activity.main.FeedInfo;
import com.dormevio.zhiyue.android.view.activity.main.MainView;
import com.dormevio.zhiyue.android.view.activity.main.card.CardLinkManager;
import com.dormevio.zhiyue.android.view.api.TopicApi;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.RewardToast;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class MyTopicFragment extends Fragment {
    ZhiyueApplication app;
    /**
     * Created with null. It holds the CardLink whose atoms are the adapter's rows.
     */
    CardLinkManager cardLinkManager;
    /**
     * Assigned only in loadFirstPage, so loadMore must not run before the first load or it meets
     * null.
     */
    private TopicApi topicModel;

    FeedInfo feedParams;
    /**
     * Set in onAttach. It is used to inflate rows and to show the confirm dialog.
     */
    Context context;
    LoadMoreListView listView;
    TopicAdapter adapter;
    private View emptyView;
    /**
     * Id of a topic to drop from the list. It is cleared after removal so that a later result does
     * not remove anything again.
     */
    String pendingRemoveId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dormevio.zhiyue.android.view.activity.vip.MyTopicFragment", container);
        View v = inflater.inflate(R.layout.fragment_my_topic, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dormevio.zhiyue.android.view.activity.vip.MyTopicFragment");
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Setup runs here and not in onCreate because the list and empty views exist only once the
        // view is inflated.
        app = ZhiyueApplication.getInstance();
        cardLinkManager = new CardLinkManager(null);

        feedParams = new FeedInfo();
        feedParams.setFeedType(MainView.FeedType.MYLIKE_FEED);
        // The show type is taken from the application's unread count. The other fields ask for no
        // clip, no sub type, no header, and the user's own feed.
        feedParams.setShowType(app.getUnreadCount());
        feedParams.setClipId(null);
        feedParams.setSub(ClipMeta.SubType.NO_SUB.ordinal());
        feedParams.setShowHeader(false);
        feedParams.setMyFeed(true);

        listView = (LoadMoreListView) view.findViewById(R.id.lv);
        emptyView = view.findViewById(R.id.nodata);

        // Listeners are set before the adapter and before the first load, so clicks work as soon
        // as rows appear.
        initListeners();

        adapter = new TopicAdapter();
        listView.setAdapter(adapter);

        TopicRefreshListener listener = new TopicRefreshListener(this);
        listView.setOnRefreshListener(listener);

        // Called last, after the adapter and refresh listener exist, because it starts the
        // refreshing state and the request.
        loadFirstPage();
    }

    private void initListeners() {
        listView.setOnItemClickListener(new TopicItemClickListener(this));
        // Item clicks are set on the wrapper, while the long click has to go on the inner ListView
        // that the wrapper exposes.
        ListView actualListView = (ListView) listView.getListView();
        actualListView.setOnItemLongClickListener(new TopicItemLongClickListener(this));
    }

    void showUnfavoriteDialog(final Article article) {
        // Only the confirm button gets a listener. UnfavoriteConfirmListener receives the article
        // being unfavorited.
        RewardToast.showConfirmDialog(context, getLayoutInflater(null), "是否取消收藏",
                article.getTitle(), "确定", "取消", true,
                new UnfavoriteConfirmListener(this, article), null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only result code 11 matters and the request code is not checked. With no pending id
        // nothing changes.
        if (resultCode == 11) {
            if (pendingRemoveId != null) {
                adapter.remove(pendingRemoveId);
                pendingRemoveId = null;
            }
        }
    }

    public class TopicAdapter extends BaseAdapter {

        public void updateRefreshTime(String tab) {
            // A blank tab leaves both the stored time and the header label unchanged.
            if (StringUtils.isNotBlank(tab)) {
                LastUpdateTime lastUpdateTime = new LastUpdateTime(tab, System.currentTimeMillis());
                app.setLastUpdateTime(lastUpdateTime);
                listView.getHeaderLoadingLayout().setLastUpdatedLabel(lastUpdateTime.toString());
            }
        }

        public void appendLinks(CardLink links) {
            // Redraws without updating the empty state, so the footer is handled elsewhere.
            cardLinkManager.addCardLink(links);
            notifyDataSetChanged();
        }

        public void remove(String id) {
            cardLinkManager.getCardLink().removeAtom(id);
            notifyDataSetChanged();
            // The empty state is recomputed after every removal, so removing the last topic shows
            // the empty view.
            updateEmptyState(cardLinkManager.getCardLink());
        }

        @Override
        public int getCount() {
            return cardLinkManager.getAtomCount();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // A recycled view is reused only if it carries a tag. Otherwise a new row is inflated
            // and given a holder built with the position of its first use.
            if (view == null || view.getTag() == null) {
                view = View.inflate(context, R.layout.forum_item_normal, null);
                view.setTag(new TopicItemHolder(view, context, position));
            }
            CardMetaAtom atom = cardLinkManager.getCardLink().getAtom(position);
            ((TopicItems.Binder) view.getTag()).bind(atom);
            return view;
        }
    }

    final void loadFirstPage() {
        // Shows the refreshing indicator before the request starts.
        listView.setRefreshing();
        // Each first-page load replaces the TopicApi, and loadMore then pages from that newest
        // instance.
        topicModel = new TopicApi(app.getModel());
        topicModel.load(true, feedParams.feedType, feedParams.showType, feedParams.listMode, feedParams.clipId, feedParams.getTag(), new TopicLoadCallback(this), feedParams.getUserId());
    }

    public void loadMore() {
        topicModel.loadMore(feedParams.feedType, feedParams.showType, feedParams.listMode, feedParams.clipId, feedParams.getTag(), new TopicMoreCallback(this), feedParams.getUserId());
    }

    void updateEmptyState(CardLink cardLink) {
        // The empty view is hidden first and is shown again only for no data. For example, size 0
        // or a null link calls setNoData and shows it; a non-empty link with noMore() shows the
        // no-more footer; otherwise setMore registers a paging callback.
        emptyView.setVisibility(View.GONE);
        if (cardLink != null) {
            if (cardLink.size() == 0) {
                listView.setNoData();
                emptyView.setVisibility(View.VISIBLE);
            } else if (cardLink.noMore()) {
                listView.setNoMoreData();
            } else {
                listView.setMore(new TopicPagingCallback(this));
            }
        } else {
            listView.setNoData();
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dormevio.zhiyue.android.view.activity.vip.MyTopicFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dormevio.zhiyue.android.view.activity.vip.MyTopicFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),  "com.dormevio.zhiyue.android.view.activity.vip.MyTopicFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dormevio.zhiyue.android.view.activity.vip.MyTopicFragment");
    }
}
