package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * The user's chats, newest first. Opened for one user or group (or a pushed chat), it shows that
 * chat only, under the name it was opened with.
 */
public class ChattingListRongCloudActivity extends FrameActivity {
    static final String TARGET_ID = "targetId";
    static final String TITLE = "title";
    static final String GROUP = "group";

    /** What the main screen hands the chat tab: the pushed chat, the tab title and its kind. */
    public static class ChattingArgs {
        public final String taskId;
        public final String title;
        public final boolean isGroup;

        public ChattingArgs(String taskId, String title, boolean isGroup) {
            this.taskId = taskId;
            this.title = title;
            this.isGroup = isGroup;
        }
    }

    public static void start(Activity activity, String taskId) {
        start(activity, taskId, null, false);
    }

    static void start(Context context, String targetId, String title, boolean group) {
        context.startActivity(new Intent(context, ChattingListRongCloudActivity.class).putExtra(TARGET_ID, targetId)
                .putExtra(TITLE, title).putExtra(GROUP, group));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(TITLE);
        setTitle(title == null || title.isEmpty() ? getString(R.string.nav_messages) : title);
        setContentView(createListView(this, getIntent().getStringExtra(TARGET_ID)));
    }

    /**
     * The list of the chats, or of the one with targetId; the main screen's messages tab shows it
     * too.
     */
    public static ListView createListView(Context context, final String targetId) {
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        RongIMClient.getInstance().getConversationListByPage(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                for (Conversation conversation : conversations) {
                    if (targetId == null || targetId.equals(conversation.getTargetId())) {
                        adapter.add(conversation.getTargetId());
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        }, 0, 50, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP);
        return list;
    }
}
