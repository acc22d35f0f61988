/*
 * Lists the help questions awaiting the user's reply, for the clip id given to start. It also
 * holds two pieces shared with the other help list screens: showList, which builds the titled list
 * screen and its empty adapter, and QuestionsCallback, which turns a page of questions into text
 * rows. showList must run before the request is sent, because the callback writes into the adapter
 * it returns.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.WaitMeReplyBvo;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The questions of a help column that wait for the signed-in user's reply.
 */
public class HelpWaitMeReplyActivity extends FrameActivity {
    static final String CLIP_ID = "clipId";
    /** Questions asked for a page. */
    static final int LIMIT = 20;

    ArrayAdapter<String> adapter;

    public static void start(Activity activity, String clipId) {
        activity.startActivity(new Intent(activity, HelpWaitMeReplyActivity.class).putExtra(CLIP_ID, clipId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = showList(this, R.string.nav_help_wait_reply);
        // Requests one page of LIMIT questions for the clip, passing the clip id extra on as it
        // is, null included.
        ZhiyueApplication.getInstance().getModelDelegate().helpUserWaitMeReply(this,
                getIntent().getStringExtra(CLIP_ID), LIMIT, new QuestionsCallback(adapter));
    }

    /** Sets up the titled list screen and returns the adapter of its rows. */
    static ArrayAdapter<String> showList(FrameActivity activity, int titleRes) {
        // Replaces the activity's content view, which has to happen before the list is looked up
        // by id.
        activity.setContentView(R.layout.activity_help_list);
        activity.initHeader(titleRes, R.drawable.ico_arrowleft);
        // A mutable ArrayList backs the adapter so add works, and each add refreshes the list
        // view.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                new ArrayList<String>());
        ((ListView) activity.findViewById(R.id.list)).setAdapter(adapter);
        return adapter;
    }

    /** Lists each question of the page: its title, and who asked it where the server says. */
    static class QuestionsCallback extends com.okhttplib.a.e<WaitMeReplyBvo> {
        final ArrayAdapter<String> adapter;

        QuestionsCallback(ArrayAdapter<String> adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onSuccess(WaitMeReplyBvo page) {
            // A null page or null items leave the list unchanged.
            List<ArticleBvo> items = page == null ? null : page.getItems();
            if (items == null) {
                return;
            }
            for (ArticleBvo item : items) {
                // For example, a title "Lost key" by "Sam" shows as "Lost key - Sam"; with no
                // creator or no name, only the title shows.
                String asker = item.getCreator() == null ? null : item.getCreator().getName();
                adapter.add(asker == null ? item.getTitle() : item.getTitle() + " - " + asker);
            }
        }
    }
}
