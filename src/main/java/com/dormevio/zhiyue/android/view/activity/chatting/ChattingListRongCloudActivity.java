/*
 * Picks one of two modes from the launching intent. With no target id it hosts the conversation
 * list fragment and does nothing more. With a target id it builds a message list and a send bar in
 * code. In chat mode it refreshes on resume, whenever the receive listener sees a message for this
 * conversation, and after each successful send, always by reloading the latest page of history
 * rather than appending. The messages list is shared by the adapter, the click listener and load,
 * and only load replaces its contents. The static start, open and openList methods are the ways
 * in, and all of them set the same extras.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.im.CuttConversationListFragment;
import com.dormevio.zhiyue.android.utils.im.RongCloudWrapper;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The user's chats. Opened for one user or group (or a pushed chat), it is that chat: its messages,
 * each shown by the provider registered for its kind under its sender and time, and a box that
 * sends typed text. Opened for no one, it lists the conversations, and a row opens its chat.
 */
public class ChattingListRongCloudActivity extends FrameActivity {
    /**
     * Intent extra keys read back in onCreate; a missing TARGET_ID is what selects the
     * conversation list mode.
     */
    static final String TARGET_ID = "targetId";
    static final String TITLE = "title";
    static final String GROUP = "group";
    /**
     * How many of the latest messages each load asks for; older messages are never fetched, so the
     * chat shows at most 50.
     */
    static final int PAGE_SIZE = 50;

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

    /**
     * Null in list mode; onResume, onPause and the receive filter all test it to skip chat work.
     */
    String targetId;
    /**
     * Set only in chat mode, from the GROUP extra.
     */
    Conversation.ConversationType type;
    /**
     * Oldest first after load; indexes here match adapter positions and the positions handed to
     * onItemClick.
     */
    final List<Message> messages = new ArrayList<Message>();
    MessageAdapter adapter;
    EditText input;

    public static void start(Activity activity, String taskId) {
        // A chat opened this way is always private and carries no title, so the partner name cache
        // is not touched.
        start(activity, taskId, null, false);
    }

    /** Opens the chat tab's args: the pushed chat, else the conversation list under the tab title. */
    public static void open(Context context, ChattingArgs args) {
        // A title is passed only when there is no task id. ChattingArgs(null, t, false) opens the
        // list titled t, while ChattingArgs(id, t, true) opens the group chat with id and drops t.
        start(context, args.taskId, args.taskId == null ? args.title : null, args.isGroup);
    }

    /** The conversation list under the given title, its result coming back under the request code. */
    public static void openList(Activity activity, String title, int requestCode) {
        // No target id extra is set, so onCreate takes the list branch.
        activity.startActivityForResult(new Intent(activity, ChattingListRongCloudActivity.class).putExtra(TITLE, title),
                requestCode);
    }

    static void start(Context context, String targetId, String title, boolean group) {
        context.startActivity(new Intent(context, ChattingListRongCloudActivity.class).putExtra(TARGET_ID, targetId)
                .putExtra(TITLE, title).putExtra(GROUP, group));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        targetId = getIntent().getStringExtra(TARGET_ID);
        String title = getIntent().getStringExtra(TITLE);
        if (targetId == null) {
            setTitle(StringUtils.isBlank(title) ? getString(R.string.nav_messages) : title);
            // After a recreation the fragment manager restores the list fragment itself; adding it
            // again would put a second one on top.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction()
                        .replace(android.R.id.content, new CuttConversationListFragment()).commit();
            }
            return;
        }
        // A missing GROUP extra reads as false, so chats default to private.
        type = getIntent().getBooleanExtra(GROUP, false) ? Conversation.ConversationType.GROUP
                : Conversation.ConversationType.PRIVATE;
        // The name the chat was opened under is how the partner shows in the conversation list.
        if (StringUtils.isNotBlank(title)) {
            RongCloudWrapper.refreshUserInfoCache(targetId, title, null);
        }
        setTitle(CuttConversationListFragment.nameOf(targetId));
        setContentView(buildChatView());
    }

    View buildChatView() {
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(this);
        // Stacking from the bottom keeps the newest message, which load puts last, in view near
        // the send bar.
        list.setStackFromBottom(true);
        adapter = new MessageAdapter();
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Message message = messages.get(position);
                // Every entry in messages has a provider because load drops those without one, so
                // providerOf is not null here.
                providerOf(message).onItemClick(view, position, message.getContent(), UIMessage.obtain(message));
            }
        });
        // Height 0 with weight 1 lets the list take all the height the send bar leaves.
        body.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        input = new EditText(this);
        input.setHint("输入消息");
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        bar.addView(send);
        body.addView(bar);
        return body;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (targetId == null) {
            return;
        }
        // The listener is set on the client as a whole, so it is set on each resume and cleared on
        // pause. A message for another conversation or of another type is ignored.
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int left) {
                if (message.getConversationType() == type && targetId.equals(message.getTargetId())) {
                    // A matching message triggers a full reload of the latest page, not an insert.
                    load();
                }
                return false;
            }
        });
        // Catches up on anything received while paused, when no listener was set.
        load();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (targetId != null) {
            RongIMClient.setOnReceiveMessageListener(null);
        }
    }

    /** Loads the chat's latest messages; those no provider shows are left out. */
    void load() {
        // Passing -1 as the oldest message id asks for the newest PAGE_SIZE messages.
        RongIMClient.getInstance().getHistoryMessages(type, targetId, -1, PAGE_SIZE,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> result) {
                        // The list is replaced, not merged, so each load shows exactly the latest
                        // page minus unsupported kinds; onError leaves the old contents in place.
                        messages.clear();
                        for (Message message : result) {
                            if (providerOf(message) != null) {
                                messages.add(message);
                            }
                        }
                        // The history arrives newest first; reversing it puts the most recent
                        // message last, at the bottom of the list.
                        Collections.reverse(messages);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
    }

    void send() {
        // Surrounding blanks are trimmed, so input that is empty or only spaces sends nothing and
        // stays in the box.
        String text = input.getText().toString().trim();
        if (text.length() == 0) {
            return;
        }
        // The box is cleared before the result is known, and a failed send does not put the text
        // back.
        input.setText("");
        RongIMClient.getInstance().sendMessage(Message.obtain(targetId, type, TextMessage.obtain(text)), null, null,
                new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                    }

                    @Override
                    public void onSuccess(Message message) {
                        // The sent message appears through this reload, not by being added to
                        // messages directly.
                        load();
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        ToastUtils.show(ChattingListRongCloudActivity.this, "发送失败");
                    }
                });
    }

    @SuppressWarnings("rawtypes")
    static IContainerItemProvider.MessageProvider providerOf(Message message) {
        // Null for a message without content or of a kind with no registered template; load uses
        // that null to drop the message.
        return message.getContent() == null ? null : RongIM.getMessageTemplate(message.getContent().getClass());
    }

    /**
     * One row a message: the sender's name and the time, then the provider's view. A provider
     * that shows no portrait gets the time alone and its view centred when it asks for that.
     */
    class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Message getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The message id serves as the row id.
            return messages.get(position).getMessageId();
        }

        @Override
        @SuppressWarnings("unchecked")
        public View getView(int position, View convertView, ViewGroup parent) {
            Message message = messages.get(position);
            IContainerItemProvider.MessageProvider provider = providerOf(message);
            // The provider's ProviderTag annotation decides the header and the centring for each
            // message kind.
            ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
            // A new row and content view are built on every call; convertView is never reused.
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            TextView header = new TextView(parent.getContext());
            String time = DateUtils.formatTime(message.getSentTime());
            // With a portrait the header reads the sender's name, two spaces and the time; without
            // one it shows only the time.
            header.setText(tag.showPortrait()
                    ? CuttConversationListFragment.nameOf(message.getSenderUserId()) + "  " + time : time);
            row.addView(header);
            View content = provider.newView(parent.getContext(), row);
            // The position passed to the provider is the adapter position, the same index used in
            // messages.
            provider.bindView(content, position, message.getContent(), UIMessage.obtain(message));
            row.addView(content);
            if (tag.centerInHorizontal()) {
                row.setGravity(Gravity.CENTER_HORIZONTAL);
            }
            return row;
        }
    }
}
