/*
 * Fills a pull-to-refresh list for one column. initialize reads the column's id and title from
 * args, adds the title as a header, wires taps and pulls, then calls load. Every load, first or
 * pulled, runs on a background AsyncTask and on success replaces the whole list, keeping items and
 * adapter rows in the same order.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBeans;
import com.dormevio.zhiyue.android.view.activity.base.BaseController;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen part showing a column's topics in a pull-to-refresh list: the column's title, then
 * one row per topic (its title and post count); a tap opens the topic, a pull reloads the list.
 * It is handed the column id, title and sort.
 */
public class TopicListController extends BaseController {
    private final PullToRefreshListView pullList;
    /**
     * Topics behind the adapter rows, index for index.
     */
    final List<TopicListBean> items = new ArrayList<>();
    ArrayAdapter<String> adapter;
    /**
     * Set once in initialize; every load and every opened topic uses it.
     */
    String clipId;

    public TopicListController(Activity activity, PullToRefreshListView pullList) {
        super(activity, pullList);
        this.pullList = pullList;
    }

    public PullToRefreshListView getPullList() {
        return pullList;
    }

    @Override
    public boolean initialize(Bundle savedInstanceState, Object args) {
        // args must be a List holding the clip id at 0 and the title at 1, both Strings; anything
        // else throws a ClassCastException.
        List<?> column = (List<?>) args;
        clipId = (String) column.get(0);
        ListView list = pullList.getRefreshableView();
        TextView title = new TextView(activity);
        title.setText((String) column.get(1));
        // The title is a non-selectable header, so topic rows start at list position 1.
        list.addHeaderView(title, null, false);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int index = position - ((ListView) parent).getHeaderViewsCount();
                // Position 3 maps to index 2; the upper bound skips any position past the data
                // rows.
                if (index >= 0 && index < items.size()) {
                    TopicListActivity.start(activity, items.get(index).getSubjectId(), clipId, "other", index);
                }
            }
        });
        pullList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull runs the same full reload as the first load.
                load();
            }
        });
        load();
        return true;
    }

    void load() {
        new AsyncTask<Void, Void, TopicListBeans>() {
            @Override
            protected TopicListBeans doInBackground(Void... params) {
                try {
                    return ZhiyueApplication.getInstance().getModelDelegate().loadTopicListData(clipId, "");
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(TopicListBeans result) {
                // Stopping the refresh indicator first ends it on failure too.
                pullList.onRefreshComplete();
                if (result == null || result.getItems() == null) {
                    // On failure the previous rows stay on screen.
                    showMessage("加载失败");
                    return;
                }
                // Both lists are cleared together before refilling, so indexes stay aligned.
                items.clear();
                adapter.clear();
                for (TopicListBean item : result.getItems()) {
                    items.add(item);
                    // A topic abc with dynamicCount 5 reads "#abc#  5条动态", with two spaces.
                    adapter.add("#" + item.getTitle() + "#  " + item.getDynamicCount() + "条动态");
                }
            }
        }.execute();
    }
}
