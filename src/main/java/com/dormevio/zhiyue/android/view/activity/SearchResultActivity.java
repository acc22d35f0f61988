/*
 * A search screen: the header's right action resets paging state and starts a SearchTask for the
 * typed query. The task fetches one page at pageOffset on a background thread and turns the
 * response's ads and results into SearchItems. onPostExecute advances the offset by 20, decides
 * whether the load-more footer stays, and appends to items. items, pageOffset and total are state
 * shared by the action, the task and the footer. The adapter is built once per search, on its
 * first page, over the same items list, and later pages only notify it.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ArticleWithNoteBvo;
import com.dormevio.zhiyue.android.api.model.meta.FeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleSearchResult;
import com.dormevio.zhiyue.android.api.model.meta.VoSearchResult;
import com.dormevio.zhiyue.android.api.model.meta.VoSource;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.IntentUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

/*
 * 搜索结果页
 */
@NBSInstrumented
public class SearchResultActivity extends FrameActivity {

    ListView listView;
    EditText searchEdit;
    SearchResultAdapter adapter;
    /**
     * Wraps the footer view. It is added to the list only after a page shows that more results
     * remain, and it is removed once the offset reaches the total.
     */
    LoadMoreFooter loadMoreFooter;
    TextView emptyHintView;
    LayoutInflater inflater;

    /**
     * The query of the last search started; reset paging and this value change together in
     * btnActionHeaderRight0.
     */
    String query;
    /**
     * Offset sent with the next request: 0 for a new search and 20 higher after each successful
     * response.
     */
    int pageOffset = 0;
    /**
     * Result count reported by the server for the current query; 0 when the response has no
     * article part.
     */
    int total = 0;

    /**
     * The same list instance is handed to the adapter, so it is cleared and appended in place
     * rather than replaced; adding here and notifying the adapter is what refreshes the rows.
     */
    List<SearchItem> items = new ArrayList<SearchItem>();

    ZhiyueApplication zhiyueApplication;
    ZhiyueModel zhiyueModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search);
        // Cached because both the adapter's getView and the footer inflation use it.
        inflater = this.getLayoutInflater();
        zhiyueApplication = (ZhiyueApplication) getApplication();
        zhiyueModel = zhiyueApplication.getModel();

        listView = (ListView) findViewById(R.id.list);
        super.initSlidingMenu();

        slidingMenu.setOnOpenedListener(new SearchMenuOpenedListener(this));

        ViewGroup weclomActionBar = (ViewGroup) findViewById(R.id.search_box);
        searchEdit = (EditText) weclomActionBar.findViewById(R.id.search_text);

        searchEdit.setOnKeyListener(new SearchEnterKeyListener(this));

        ((ImageButton) weclomActionBar.findViewById(R.id.btn_delete)).setOnClickListener(new SearchDeleteClickListener(this));

        // 空结果hint显示
        emptyHintView = (TextView) findViewById(R.id.mis_search);

        // Inflated with no parent; onPostExecute attaches it to the list only when more pages
        // exist.
        View loadMoreView = inflater.inflate(R.layout.search_load_more, null);
        loadMoreFooter = new LoadMoreFooter(loadMoreView);
        // The listener sits on the footer's text only, so while that text is GONE the footer takes
        // no taps.
        loadMoreFooter.setOnClickListener(new SearchLoadMoreClickListener(this));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void finish() {
        // The custom exit animation is applied after every finish, including the one from the left
        // header action.
        super.finish();
        overridePendingTransition(R.anim.fade_in_with_scale, R.anim.push_down_out);
    }

    public void btnActionHeaderRight0(View v) {
        /*
         * items记录当前page获得的item，一旦开始新的搜索，则需要重新开始
         */
        pageOffset = 0;
        // State is cleared and the adapter notified before the query is validated, so even a
        // rejected empty query wipes the previous results.
        total = 0;
        items.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        // INVISIBLE keeps the footer's space while a new search runs; setHasMore later shows or
        // hides it.
        loadMoreFooter.getView2().setVisibility(View.INVISIBLE);

        IntentUtils.hideSoftInput(searchEdit, SearchResultActivity.this, true);

        query = searchEdit.getText().toString();

        // Only the exact empty string is rejected; a whitespace-only query such as " " is sent as
        // typed.
        if (query.equals("")) {
            emptyHintView.setText("搜索输入不能为空");

            emptyHintView.setVisibility(View.VISIBLE);
            searchEdit.setFocusable(true);
            return;
        } else {
            emptyHintView.setVisibility(View.GONE);
        }

        // The loading overlay is hidden again at the start of onPostExecute, on success and on
        // failure alike.
        IntentUtils.setLoadingText(SearchResultActivity.this, R.string.searching_hint);
        IntentUtils.showLoading(SearchResultActivity.this);

        // Only the query is passed; the task reads pageOffset from the activity field at the
        // moment it runs.
        new SearchTask().execute(query);

    }

    @Override
    public void btnActionHeaderLeft(View v) {
        // The keyboard is hidden before finishing so it does not stay up over the exit animation.
        IntentUtils.hideSoftInput(searchEdit, SearchResultActivity.this, true);

        SearchResultActivity.this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same agent hooks as the other lifecycle overrides below, each wrapped around the super
        // call.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * One instance runs per page request; it both reads and writes the activity's pageOffset,
     * total and items.
     */
    class SearchTask extends AsyncTask<String, Void, List<SearchItem>> {

        /**
         * Fetches one page at the current pageOffset. A page's ads come first, then its results.
         * Ads are kept only when the page has at least one result, and null entries are skipped.
         * Any exception is logged and yields null.
         */
        protected List<SearchItem> doSearch(String... params) {

            try {
                String key = params[0];
                // The offset is sent as a decimal string, e.g. pageOffset 40 becomes "40".
                VoSearchResult result = zhiyueModel.searchMoreArticles(key, "" + pageOffset, "");

                VoArticleSearchResult articleSearchResult = result.getArticle();
                // A response without an article part sets total to 0, so after the offset advances
                // the footer is removed at once.
                total = articleSearchResult == null ? 0 : articleSearchResult.getCount();
                List<SearchItem> searchItems = new ArrayList<SearchItem>();
                // When the page has no items the method returns an empty list rather than null,
                // which onPostExecute treats as "no results" instead of failure.
                if (articleSearchResult != null && articleSearchResult.getItems() != null
                        && articleSearchResult.getItems().size() > 0) {
                    if ((result.getArticle().getAds() != null) && (result.getArticle().getAds().size() > 0)) {
                        for (FeedItemBvo item : result.getArticle().getAds()) {
                            if (item != null)
                                searchItems.add(new SearchItem(ItemType.ADS, item));
                        }
                    }

                    if ((result.getArticle().getItems() != null) && (result.getArticle().getItems().size() > 0)) {
                        for (FeedItemBvo item : result.getArticle().getItems()) {
                            if (item != null)
                                searchItems.add(new SearchItem(ItemType.RESULT, item));
                        }
                    }
                }

                return searchItems;

            } catch (Exception e) {
                Logger.e("search", e);
            }

            return null;
        }

        @Override
        protected List<SearchItem> doInBackground(String... params) {
            // Delegates so the search logic sits in one plainly named method.
            return doSearch(params);
        }

        @Override
        protected void onPostExecute(List<SearchItem> result) {
            IntentUtils.hideLoading(SearchResultActivity.this);
            // A null result means doSearch caught an exception. A failed first page shows the
            // retry hint, and a failed later page brings back the load-more text so the user can
            // tap it again.
            if (result == null) {
                // A failed request keeps the offset so the same page can be requested again.
                if (pageOffset == 0) {
                    emptyHintView.setText("搜索失败，请重试");
                    emptyHintView.setVisibility(View.VISIBLE);
                } else {
                    loadMoreFooter.setHasMore(true);
                }
                return;
            }
            // The offset advances by 20 even when the page was empty.
            // Example: with total 45 the offsets go 20, 40, 60; at 60 the footer is removed.
            pageOffset += 20;

            // Example: with total 20, the first response moves the offset to 20, and 20 >= 20
            // removes the footer at once.
            if (pageOffset >= total) {
                listView.removeFooterView(loadMoreFooter.getView2());
                loadMoreFooter.setHasMore(false);
            } else {
                // The count check keeps the footer from being added twice on later pages; on a
                // first page it is added before setAdapter runs below.
                if (listView.getFooterViewsCount() == 0) {
                    listView.addFooterView(loadMoreFooter.getView2());
                }
                loadMoreFooter.setHasMore(true);
            }

            // An offset of exactly 20 after the increment means this response was for offset 0,
            // i.e. the first page of a search.
            boolean firstPage = (pageOffset == 20) ? true : false;
            // 如果第一页没有搜到任何东西
            if (firstPage && result.size() == 0) {
                emptyHintView.setText("没有找到相关内容");
                emptyHintView.setVisibility(View.VISIBLE);
                return;
            }

            // Appended to the shared list, so the adapter sees the new rows once notified.
            items.addAll(result);

            if (firstPage) {
                // A fresh adapter is made for each new search, but it still wraps the same items
                // list.
                adapter = new SearchResultAdapter(items);
                listView.setAdapter(adapter);

                listView.setOnItemClickListener(new SearchItemClickListener(this));

            }
            // The guard covers later pages arriving after a first page that returned early without
            // creating an adapter.
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }

    }

    /**
     * Reads the given list live, without a copy, so positions index straight into items, ads
     * included.
     */
    class SearchResultAdapter extends BaseAdapter {

        /**
         * Caches the row's three text views in the view's tag so recycled rows skip repeated
         * lookups.
         */
        private class ResultViewHolder {
            TextView titleView;
            TextView sourceView;
            TextView timeView;

            public ResultViewHolder(View view) {
                titleView = (TextView) view.findViewById(R.id.article_item_title);
                sourceView = (TextView) view.findViewById(R.id.article_item_source);
                timeView = (TextView) view.findViewById(R.id.article_item_time);
            }

            public TextView getTitleView() {
                return titleView;
            }

            public TextView getSourceView() {
                return sourceView;
            }

            public TextView getTimeView() {
                return timeView;
            }

        }

        private List<SearchItem> list;

        public SearchResultAdapter(List<SearchItem> list) {
            super();
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, since items carry no stable id of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every row, ad or result, is rendered from the item's article, so both kinds must
            // carry one.
            FeedItemBvo vo = list.get(position).getBvo();
            ArticleWithNoteBvo article = vo.getArticle();

            // A new row is inflated only when none is recycled; every row uses one layout, so any
            // recycled view already carries a ResultViewHolder.
            if (convertView == null) {
                // 如果view为null，填充VIEW
                convertView = inflater.inflate(R.layout.search_item, null);
                // 填充ViewHolder
                convertView.setTag(new ResultViewHolder(convertView));
            }

            final ResultViewHolder holder = (ResultViewHolder) convertView.getTag();
            TextView titleView = holder.getTitleView();
            titleView.setText(article.getTitle());

            String sourceInfo = "";
            VoSource source = article.getSource();
            // A missing source gives an empty label, so a recycled row never keeps an old source
            // name.
            sourceInfo = source == null ? "" : source.getName();

            holder.getSourceView().setText(sourceInfo);
            // The third view shows the clip name for results and the ad label for ads.
            if (list.get(position).getType() == ItemType.RESULT)
                holder.getTimeView().setText(vo.getClip().getName());
            else
                holder.getTimeView().setText(R.string.ad);

            return convertView;
        }

    }

    /**
     * 加载更多底栏及进度条
     */
    class LoadMoreFooter {
        final View footerView;
        final TextView loadMoreText;
        final ProgressBar progressBar;

        /**
         * Starts with the text visible and the spinner gone, the same state as setHasMore(true).
         */
        public LoadMoreFooter(View footerView) {
            this.footerView = footerView;
            this.footerView.setVisibility(View.VISIBLE);
            loadMoreText = (TextView) footerView.findViewById(R.id.load_more);
            loadMoreText.setVisibility(View.VISIBLE);
            progressBar = (ProgressBar) footerView.findViewById(R.id.load_more_img);
            progressBar.setVisibility(View.GONE);
        }

        /**
         * Swaps the text for the spinner; setHasMore always hides the spinner again.
         */
        public void showLoading() {
            footerView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            loadMoreText.setVisibility(View.GONE);
        }

        /**
         * Both branches hide the spinner; false also hides the whole footer, while true shows the
         * footer and its text.
         */
        public void setHasMore(boolean hasMore) {
            Logger.e("mytag", "has more = " + (hasMore ? "true" : "false"));
            progressBar.setVisibility(View.GONE);
            if (hasMore) {
                footerView.setVisibility(View.VISIBLE);
                loadMoreText.setVisibility(View.VISIBLE);
            } else {
                loadMoreText.setVisibility(View.GONE);
                footerView.setVisibility(View.GONE);
            }
        }

        /**
         * The root view, used by onPostExecute to add and remove the list footer.
         */
        public View getView2() {
            return footerView;
        }

        public void setOnClickListener(View.OnClickListener listener) {
            loadMoreText.setOnClickListener(listener);
        }

    }

    /**
     * Lets the adapter choose the third text of a row: clip name for RESULT, ad label for ADS.
     */
    public enum ItemType {
        RESULT, ADS;
    }

    /**
     * Pairs a feed item with its kind so ads and results can share one list and one adapter.
     */
    class SearchItem {
        ItemType type;
        FeedItemBvo bvo;

        SearchItem(ItemType type, FeedItemBvo bvo) {
            super();
            this.type = type;
            this.bvo = bvo;
        }

        public ItemType getType() {
            return type;
        }

        public FeedItemBvo getBvo() {
            return bvo;
        }

    }

}
