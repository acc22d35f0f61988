package com.dormevio.zhiyue.android.view.activity.help;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * The helpers of a help article.
 */
public class HelpArticleUsersActivity extends FrameActivity {
    static final String ARTICLE_ID = "articleId";

    /** Opens the helpers of the article. */
    public static void c(Activity activity, String articleId) {
        activity.startActivity(new Intent(activity, HelpArticleUsersActivity.class).putExtra(ARTICLE_ID, articleId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText(getString(R.string.nav_help_users, getIntent().getStringExtra(ARTICLE_ID)));
        setContentView(view);
    }
}
