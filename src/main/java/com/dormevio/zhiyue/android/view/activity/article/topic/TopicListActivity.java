/*
 * Builds its UI in code: a ListView with an optional title header and a plain string adapter, then
 * one background load that fetches the topic detail and its post page together. Rows in items line
 * up one-to-one with adapter rows, which lets a tap turn a list position into the post to open.
 * The load runs once per onInit and appends to the rows already there.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.ArticleLinkOpener;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListHeadMainBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListMainBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A topic ("subjectId" in clip "clipId"): its title, then its posts; a tap opens a post. "from"
 * and "position" tell where it was opened from.
 */
public class TopicListActivity extends ZhiyueActivity {

    /**
     * Default entry point; the title header is shown.
     */
    public static void start(Context context, String subjectId, String clipId, String from, int position) {
        startWithTitleOption(context, subjectId, clipId, from, position, true);
    }

    /**
     * showTitle false hides the topic title above the posts.
     */
    public static void startWithTitleOption(Context context, String subjectId, String clipId, String from, int position, boolean showTitle) {
        Intent intent = new Intent(context, TopicListActivity.class);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("clipId", clipId);
        intent.putExtra("from", from);
        intent.putExtra("position", position);
        intent.putExtra("showTitle", showTitle);
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Posts behind the adapter rows, in the same order; only items with an article are kept.
     */
    private final List<TopicListBean> items = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView titleView;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        ListView listView = new ListView(this);
        titleView = new TextView(this);
        // 16 dp in whole pixels: density 2.0 gives 32 px, density 1.5 gives 24.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, padding);
        titleView.setTextSize(18);
        if (getIntent().getBooleanExtra("showTitle", true)) {
            // Added as a non-selectable header, so it takes list position 0 and taps on it do not
            // reach the click listener.
            listView.addHeaderView(titleView, null, false);
        }
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Removes the header offset: with the title shown, position 1 is items index 0;
                // without it, position 0 is.
                int index = position - ((ListView) parent).getHeaderViewsCount();
                if (index >= 0 && items.get(index).getArticleBvo() != null) {
                    new ArticleLinkOpener(TopicListActivity.this).openArticle(items.get(index).getArticleBvo().getId());
                }
            }
        });
        setContentView(listView);
        final String subjectId = getIntent().getStringExtra("subjectId");
        // The network calls run off the main thread; onPostExecute then updates the views back on
        // it.
        new AsyncTask<Void, Void, Object[]>() {
            @Override
            protected Object[] doInBackground(Void... params) {
                ZhiyueModel model = ZhiyueApplication.getInstance().getModelDelegate();
                try {
                    // Both requests share one try, so if either throws the whole result is null
                    // and neither part is shown.
                    return new Object[]{model.subjectDetail(subjectId, "", 20),
                            model.subjectItems(subjectId, "", "", 20, "", "", model.getUserId())};
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Object[] result) {
                // On failure only a message appears; the title and the list stay empty.
                if (result == null) {
                    showMessage("加载失败");
                    return;
                }
                TopicListHeadMainBean head = (TopicListHeadMainBean) result[0];
                TopicListMainBean list = (TopicListMainBean) result[1];
                if (head != null) {
                    // A topic titled abc shows as #abc#.
                    titleView.setText("#" + head.getTitle() + "#");
                }
                if (list != null && list.getItems() != null) {
                    for (TopicListBean item : list.getItems()) {
                        // Rows without an article are skipped in both lists together, keeping
                        // their indexes aligned.
                        if (item.getArticleBvo() != null) {
                            items.add(item);
                            adapter.add(item.getArticleBvo().getTitle());
                        }
                    }
                }
            }
        }.execute();
    }
}
