/*
 * Builds a ListView over Conversation objects from the IM client. refresh, run on each resume,
 * reloads up to PAGE_SIZE conversations of the types the uri picks and applies the filter. It
 * tells the notify listener when the partner ids differ from the previous load. Row names come
 * from the RongCloudEvent cache, and summaries come from the provider registered for the latest
 * message's class. setUri and setFilterListener take effect from the next load, since each load
 * reads them.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.view.activity.chatting.ChattingLauncher;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

/**
 * The user's chats, newest first: the conversation types named in the uri's query, less those the
 * filter turns down. A row shows the partner and the latest message; tapping it opens the chat.
 */
public class CuttConversationListFragment extends Fragment {

    public interface NotifyListener {
        void onConversationsChanged();
    }

    public interface FilterListener {
        boolean accept(Conversation conversation);
    }

    /**
     * Only the first page is requested, so at most 100 conversations are listed.
     */
    static final int PAGE_SIZE = 100;

    Uri uri;
    NotifyListener notifyListener;
    FilterListener filterListener;
    /**
     * Created in onCreateView; while it is null, refresh does nothing.
     */
    ArrayAdapter<Conversation> adapter;
    /** The chat partners of the last load, to tell when the conversations changed. */
    List<String> targetIds = new ArrayList<String>();

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setNotifyListener(NotifyListener notifyListener) {
        this.notifyListener = notifyListener;
    }

    public void setFilterListener(FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        // simple_list_item_2 supplies text1 and text2; the base adapter writes the item's toString
        // into text1, and getView then overwrites it with the name.
        adapter = new ArrayAdapter<Conversation>(inflater.getContext(), android.R.layout.simple_list_item_2,
                android.R.id.text1, new ArrayList<Conversation>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                Conversation conversation = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(nameOf(conversation.getTargetId()));
                ((TextView) view.findViewById(android.R.id.text2)).setText(summaryOf(conversation));
                return view;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Group chats open through startGroupChatting and every other type as a private
                // chat, both titled with the cached name or the raw id.
                Conversation conversation = adapter.getItem(position);
                String name = nameOf(conversation.getTargetId());
                if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
                    ChattingLauncher.startGroupChatting(getActivity(), name, conversation.getTargetId());
                } else {
                    ChattingLauncher.startPrivateChatting(getActivity(), name, conversation.getTargetId());
                }
            }
        });
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads, so coming back to the screen shows the current list.
        refresh();
    }

    /** Reloads the conversations; the notify listener hears when their partners changed. */
    public void refresh() {
        // Before onCreateView there is no adapter to fill, so the call is dropped, not queued.
        if (adapter == null) {
            return;
        }
        RongIMClient.getInstance().getConversationListByPage(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                // The callback replaces the whole list, and ArrayAdapter by default notifies the
                // list view on each clear and add.
                adapter.clear();
                List<String> ids = new ArrayList<String>();
                for (Conversation conversation : conversations) {
                    if (filterListener == null || filterListener.accept(conversation)) {
                        adapter.add(conversation);
                    }
                    // Ids come from every conversation, filtered or not, so a change among hidden
                    // conversations still notifies.
                    ids.add(conversation.getTargetId());
                }
                // List equality depends on order, so the same partners in a new order also count
                // as a change, for example when a new message moves one to the top.
                if (!ids.equals(targetIds)) {
                    targetIds = ids;
                    if (notifyListener != null) {
                        notifyListener.onConversationsChanged();
                    }
                }
            }

            // On error the list keeps what the previous load showed.
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        }, 0, PAGE_SIZE, types());
    }

    /** The conversation types the uri's query names. */
    Conversation.ConversationType[] types() {
        // With no uri every type is included. Otherwise a type is included when a query parameter
        // carries its name, whatever the value, even an empty one.
        List<Conversation.ConversationType> types = new ArrayList<Conversation.ConversationType>();
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            if (uri == null || uri.getQueryParameter(type.getName()) != null) {
                types.add(type);
            }
        }
        // The result is an empty array when the uri names no type.
        return types.toArray(new Conversation.ConversationType[0]);
    }

    /** The known name of a chat partner or sender, else the id. */
    public static String nameOf(String targetId) {
        // Falls back to the id when no user is cached or the cached name is null.
        IMUserInfo user = RongCloudEvent.getInstance().getUser(targetId);
        return user != null && user.getName() != null ? user.getName() : targetId;
    }

    /** The latest message as its provider sums it up. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static CharSequence summaryOf(Conversation conversation) {
        // The summary is empty when there is no latest message, no content, or no provider
        // registered for the content's class.
        MessageContent content = conversation.getLatestMessage() == null ? null
                : conversation.getLatestMessage().getContent();
        IContainerItemProvider.MessageProvider provider = content == null ? null
                : RongIM.getMessageTemplate(content.getClass());
        return provider == null ? "" : provider.getContentSummary(content);
    }
}
