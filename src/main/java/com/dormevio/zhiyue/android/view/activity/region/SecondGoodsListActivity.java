/*
 * Builds a search tab above five filter tabs, plus a content frame where the filter view lies over
 * the goods list, and wires each panel listener to its tab's text. Tapping a tab opens its panel
 * or, if that panel was open, closes it. The search tab instead opens SecondSearchActivity, whose
 * returned word becomes keyword. loadData picks the plain list query or the search query depending
 * on whether keyword is empty. GoodsListCallback is the list controller, and it calls back into
 * this activity for paging and for binding rows.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import java.util.List;
import java.util.Map;

/**
 * Second-hand goods of a clip, with tabs that open the filter panels (category, distance, trade
 * type, region, price) and a search box; filters and keyword reload the list.
 */
public class SecondGoodsListActivity extends ZhiyueSlideActivity implements LoadMoreController.LoadMoreCallback,
        GenericListController.ItemBinder<ArticleBvo>, View.OnClickListener {
    static final int REQUEST_SEARCH = 1;

    /**
     * The filter values start blank or at -1, the same "any" values the panels use; a blank
     * keyword means browse rather than search.
     */
    String keyword = "";
    String clipId;
    String typeId = "";
    String areaId = "";
    String regionId = "";
    int tradeType = -1;
    int isNew = -1;
    int sortType = -1;
    int typeFlag = -1;
    int typeValue = -1;
    int size = 20;
    int offset;
    TextView typeText;
    TextView areaLabel;
    TextView typeLabel;
    TextView areaText;
    private TextView filterText;
    private TextView searchText;
    SecondFilterView filterView;
    GoodsListCallback listController;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        clipId = getIntent().getStringExtra("clipId");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        searchText = tab(root, "搜索");
        LinearLayout tabs = new LinearLayout(this);
        root.addView(tabs);
        typeText = tab(tabs, "分类");
        areaLabel = tab(tabs, "距离");
        typeLabel = tab(tabs, "全部");
        areaText = tab(tabs, "小区");
        filterText = tab(tabs, "筛选");
        FrameLayout content = new FrameLayout(this);
        // A height of 0 with weight 1 lets the content take all the space left below the tabs.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LoadMoreListView listView = new LoadMoreListView(this);
        content.addView(listView);
        filterView = new SecondFilterView(this, clipId);
        // The filter view is added after the list, so it draws over it.
        content.addView(filterView);
        // Each listener gets this activity and the tab it updates; typeText opens the category
        // panel, and the 全部 tab opens the trade types.
        filterView.typeListener = new TypeSelectListener(this, typeText);
        filterView.areaListener = new GoodsAreaCallback(this, areaLabel);
        filterView.sortListener = new GoodsListSwitchCallback(this, typeLabel);
        filterView.regionListener = new AreaSelectListener(this, areaText);
        filterView.filterListener = new GoodsFilterCallback(this, filterText);
        setContentView(root);
        // The controller is created after setContentView; the refresh and scroll listeners then
        // act on this activity.
        listController = new GoodsListCallback(listView);
        listView.setOnRefreshListener(new GoodsListRefreshListener(this));
        listView.setOnScrollListener(new GoodsListScrollListener(this));
    }

    private TextView tab(LinearLayout parent, String text) {
        TextView tab = new TextView(this);
        tab.setText(text);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(0, 24, 0, 24);
        tab.setOnClickListener(this);
        parent.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return tab;
    }

    @Override
    public void onClick(View v) {
        if (v == searchText) {
            startActivityForResult(new Intent(this, SecondSearchActivity.class), REQUEST_SEARCH);
            return;
        }
        // The selected state is read before the tabs are reset, so tapping the tab of the open
        // panel closes everything and returns; for example, a second tap on 距离 closes the distance
        // panel.
        boolean open = v.isSelected();
        filterView.hide();
        // resetTab also hides the filter view on each pass, so it ends hidden whichever tab was
        // open.
        for (TextView tab : new TextView[]{typeText, areaLabel, typeLabel, areaText, filterText}) {
            resetTab(tab);
        }
        if (open) {
            return;
        }
        // From here on, only the tapped tab stays marked.
        v.setSelected(true);
        if (v == typeText) {
            filterView.categoryPanel.show();
        } else if (v == areaLabel) {
            filterView.areaPanel.show();
        } else if (v == typeLabel) {
            filterView.sortPanel.show();
        } else if (v == areaText) {
            filterView.regionPanel.show();
        } else {
            filterView.typePanel.show();
        }
    }

    /** Closes the open panel and unmarks its tab. */
    final void resetTab(View tab) {
        filterView.hide();
        tab.setSelected(false);
    }

    /** Loads the first page (refresh) or the next one, searching when a keyword is set. */
    final void loadData(boolean refresh) {
        // A keyword set from search leads to GoodsSearchQuery; both queries share
        // GoodsListResultCallback with the same refresh flag.
        if (keyword.isEmpty()) {
            new GoodsListLoadQuery(this, refresh).setCallback(new GoodsListResultCallback(this, refresh)).execute();
        } else {
            new GoodsSearchQuery(this, refresh).setCallback(new GoodsListResultCallback(this, refresh)).execute();
        }
    }

    final boolean isRefreshing() {
        return listController.isRefreshing();
    }

    final void stopRefresh() {
        listController.stopRefresh();
    }

    @Override
    public void onLoadMore(List<Object> dataDontCare) {
        // Paging asks for the next page.
        loadData(false);
    }

    @Override
    public void onLoadStateChanged(boolean isLoading) {
        // Any change of load state reloads from the first page.
        loadData(true);
    }

    /** A row: the goods title and summary; a tap opens it. */
    @Override
    public void bindItem(View view, ArticleBvo item, GenericListController.ItemPosition position) {
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.getTitle());
        ((TextView) view.findViewById(android.R.id.text2)).setText(item.getSummary());
        // The click listener gets the list controller, the item and the item's list position.
        view.setOnClickListener(new ArticleLinkClickListener(listController, item, position.getPosition(), 0));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful search that returns data sets the keyword; the word then shows in the
        // search tab and the list reloads from the first page.
        if (requestCode == REQUEST_SEARCH && resultCode == RESULT_OK && data != null) {
            keyword = data.getStringExtra("tab_word");
            searchText.setText(keyword);
            loadData(true);
        }
    }

    /** The goods list; keeps the statistics tag that came with the loaded page. */
    class GoodsListCallback extends LoadMoreController<ArticleBvo> {
        final SecondGoodsListActivity activity = SecondGoodsListActivity.this;
        String statisticTag;

        GoodsListCallback(LoadMoreListView listView) {
            // This activity acts as both the load-more callback and the item binder of the
            // controller.
            super(SecondGoodsListActivity.this, R.layout.item_second_goods, listView, null,
                    SecondGoodsListActivity.this, SecondGoodsListActivity.this);
        }

        /** The tag of the page's statistics is its "tag" parameter. */
        void setParams(Map<String, String> params) {
            // A null map clears the tag rather than keeping the old one.
            statisticTag = params == null ? null : params.get("tag");
        }

        @Override
        public void setLoadMoreEnabled(boolean enabled) {
            // Enabling installs GoodsLoadMoreListener on the list in place of the parent's
            // handling; only disabling goes to the parent.
            if (enabled) {
                getListView().setMore(new GoodsLoadMoreListener(this));
            } else {
                super.setLoadMoreEnabled(false);
            }
        }
    }
}
