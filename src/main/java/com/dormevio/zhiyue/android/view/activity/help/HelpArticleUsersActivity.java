/*
 * Lists the names of the users tied to a help article. onCreate first builds the shared list
 * screen through HelpWaitMeReplyActivity.showList. It then asks the model for the article's help
 * users. When the request succeeds, each returned user's name is appended to that list's adapter.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

import java.util.List;

/**
 * The helpers of a help article: the users who answered it, by name.
 */
public class HelpArticleUsersActivity extends FrameActivity {
    static final String ARTICLE_ID = "articleId";

    /** Opens the helpers of the article. */
    public static void start(Activity activity, String articleId) {
        activity.startActivity(new Intent(activity, HelpArticleUsersActivity.class).putExtra(ARTICLE_ID, articleId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // showList sets the content view and header and returns an empty adapter, which the
        // request's callback later fills.
        final ArrayAdapter<String> adapter = HelpWaitMeReplyActivity.showList(this, R.string.nav_help_users);
        // The article goes as the source id, from the first page.
        ZhiyueApplication.getInstance().getModelDelegate().helpUsers(this, "", "",
                getIntent().getStringExtra(ARTICLE_ID), "0", new com.okhttplib.a.e<List<UserInfo>>() {
                    // parserResultBean and parserResultListOrMap together tell the HTTP library to
                    // parse the response as a List of UserInfo.
                    @Override
                    public Class parserResultBean() {
                        return UserInfo.class;
                    }

                    @Override
                    public Class parserResultListOrMap() {
                        return List.class;
                    }

                    @Override
                    public void onSuccess(List<UserInfo> users) {
                        // A null result leaves the list empty, and no message is shown.
                        if (users != null) {
                            for (UserInfo user : users) {
                                // Each ArrayAdapter.add notifies the ListView by default, so rows
                                // appear as they are added.
                                adapter.add(user.getName());
                            }
                        }
                    }
                });
    }
}
