/*
 * Lists the titles of friends' new posts and opens the tapped one. onInit sets up an empty list,
 * then fetches the feed in an AsyncTask using the userId, updateDate and direction extras that
 * start() put in. The items list and the adapter grow together, one entry each per post, so a list
 * position indexes items directly.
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
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.ArticleLinkOpener;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The new posts of the friends of "userId" since "updateDate"; a tap opens the post.
 */
public class ArticlePostsListActivity extends ZhiyueActivity {

    /**
     * direction is sent with the query as given by the caller.
     */
    public static void start(Activity activity, String userId, String updateDate, String direction) {
        Intent intent = new Intent(activity, ArticlePostsListActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("updateDate", updateDate);
        intent.putExtra("direction", direction);
        activity.startActivity(intent);
    }

    /**
     * Parallel to the adapter's titles: only posts with an article are added to either, so
     * position n in the list is items.get(n).
     */
    private final List<MixFeedItemBvo> items = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setTitle("好友动态");
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MixFeedItemBvo item = items.get(position);
                // ArticleLinkOpener receives the whole feed item as well as the article's item id.
                new ArticleLinkOpener(ArticlePostsListActivity.this, item).openArticle(item.getArticle().getItemId());
            }
        });
        setContentView(listView);
        final Intent intent = getIntent();
        // The fetch runs off the main thread, and the captured intent gives it the extras the
        // activity was started with.
        new AsyncTask<Void, Void, MixFeedBvo>() {
            @Override
            protected MixFeedBvo doInBackground(Void... params) {
                try {
                    // The first argument is an empty string as it stands. Any exception becomes a
                    // null result, which onPostExecute reports as a load failure.
                    return ZhiyueApplication.getInstance().getModelDelegate().friendNewPosts("", intent.getStringExtra("userId"),
                            intent.getStringExtra("updateDate"), intent.getStringExtra("direction"));
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(MixFeedBvo result) {
                // A failed fetch, or a feed with no article list, shows the failure message and
                // leaves the list empty.
                if (result == null || result.getArticles() == null) {
                    showMessage("加载失败");
                    return;
                }
                for (MixFeedItemBvo item : result.getArticles()) {
                    // Feed items without an article are skipped, because both the title and the
                    // tap need one.
                    if (item.getArticle() != null) {
                        items.add(item);
                        adapter.add(item.getArticle().getTitle());
                    }
                }
            }
        }.execute();
    }
}
