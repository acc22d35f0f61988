/*
 * Lists hot article titles and opens the tapped one. onInit sets up an empty list and fills it
 * from an AsyncTask. The items list and the adapter grow in step, so a list position indexes items
 * directly. start() puts linkId and type into the intent.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ArticleLinkOpener;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListMainBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The hot articles of a link ("linkId" extra; "type" says which list); a tap opens the article.
 */
public class HotArticlesActivity extends ZhiyueActivity {

    public static void start(Activity activity, String linkId, int type) {
        Intent intent = new Intent(activity, HotArticlesActivity.class);
        intent.putExtra("linkId", linkId);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /**
     * One entry per adapter title, added together, so position n in the list is items.get(n).
     */
    private final List<TopicListBean> items = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setTitle("热门文章");
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TopicListBean item = items.get(position);
                // An item without an article bean is listed by its title but does nothing when
                // tapped.
                if (item.getArticleBvo() != null) {
                    new ArticleLinkOpener(HotArticlesActivity.this).openArticle(item.getArticleBvo().getId());
                }
            }
        });
        setContentView(listView);
        new AsyncTask<Void, Void, TopicListMainBean>() {
            @Override
            protected TopicListMainBean doInBackground(Void... params) {
                try {
                    // The request passes an empty string and 20 as they stand, and any exception
                    // becomes a null result.
                    return ZhiyueApplication.getInstance().getModelDelegate().getHotArticles("", 20);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(TopicListMainBean result) {
                // A null result or a null item list shows the failure message and leaves the list
                // empty.
                if (result == null || result.getItems() == null) {
                    showMessage("加载失败");
                    return;
                }
                // Every item is listed, whether or not it has an article.
                for (TopicListBean item : result.getItems()) {
                    items.add(item);
                    adapter.add(item.getTitle());
                }
            }
        }.execute();
    }
}
