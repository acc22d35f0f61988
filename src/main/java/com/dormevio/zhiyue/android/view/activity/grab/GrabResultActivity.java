/*
 * Opens with an item id, an article id and a status in its extras, and shows the article id and
 * status as one line of text formatted from a string resource.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * The result of a grab: the grab article and the status it had when opened.
 */
public class GrabResultActivity extends FrameActivity {
    static final String ITEM_ID = "itemId";
    static final String ARTICLE_ID = "articleId";
    static final String STATUS = "status";

    public static void start(Activity activity, String itemId, String articleId, int status) {
        // Each chained putExtra returns the same Intent, so one expression builds and starts it.
        activity.startActivity(new Intent(activity, GrabResultActivity.class).putExtra(ITEM_ID, itemId)
                .putExtra(ARTICLE_ID, articleId).putExtra(STATUS, status));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        // The format resource receives the article id and then the status; a missing status shows
        // as 0 and a missing article id as null.
        view.setText(getString(R.string.nav_grab_result, getIntent().getStringExtra(ARTICLE_ID),
                getIntent().getIntExtra(STATUS, 0)));
        setContentView(view);
    }
}
