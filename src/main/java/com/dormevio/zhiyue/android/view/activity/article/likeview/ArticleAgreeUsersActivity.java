/*
 * Activity that shows a plain list of the names of users who agreed with an article. start puts
 * the article id and type into the launching Intent. onInit builds a ListView with an empty
 * ArrayAdapter, then loads the users off the main thread through the model delegate's agree-users
 * manager. Each name is added to the adapter once the load finishes.
 */
package com.dormevio.zhiyue.android.view.activity.article.likeview;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the names of the users who agreed with an article ("articleId" extra).
 */
public class ArticleAgreeUsersActivity extends ZhiyueActivity {

    /**
     * type is passed on as the "type" extra; 0 lists agrees.
     */
    public static void start(Activity activity, String articleId, int type) {
        Intent intent = new Intent(activity, ArticleAgreeUsersActivity.class);
        intent.putExtra("articleId", articleId);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    private ArrayAdapter<String> adapter;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setTitle("赞过的人");
        ListView listView = new ListView(this);
        // Starts with an empty, growable list so names can be added after loading; each
        // ArrayAdapter.add refreshes the list on screen.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        setContentView(listView);
        // Read on the main thread before the task starts; a missing extra gives null, which is
        // passed to the manager as is.
        final String articleId = getIntent().getStringExtra("articleId");
        new AsyncTask<Void, Void, List<AgreeUser>>() {
            @Override
            protected List<AgreeUser> doInBackground(Void... params) {
                // Any exception is turned into null, so the list stays empty and no error is
                // shown.
                try {
                    return ZhiyueApplication.getInstance().getModelDelegate().getAgreeUsersManager().getAgreeUsers(articleId);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(List<AgreeUser> users) {
                if (users != null) {
                    for (AgreeUser user : users) {
                        // Only the name of each user is shown, in the order the manager returned
                        // them.
                        adapter.add(user.getName());
                    }
                }
            }
        }.execute();
    }
}
