package com.dormevio.zhiyue.android.utils.im;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * The user's chats, newest first: the conversation types named in the uri's query, less those the
 * filter turns down.
 */
public class CuttConversationListFragment extends Fragment {

    public interface NotifyListener {
        void onConversationsChanged();
    }

    public interface FilterListener {
        boolean accept(Conversation conversation);
    }

    static final int PAGE_SIZE = 100;

    Uri uri;
    NotifyListener notifyListener;
    FilterListener filterListener;
    ArrayAdapter<String> adapter;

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
        adapter = new ArrayAdapter<String>(inflater.getContext(), android.R.layout.simple_list_item_1,
                new ArrayList<String>());
        list.setAdapter(adapter);
        refresh();
        return list;
    }

    /** Reloads the conversations. */
    public void refresh() {
        if (adapter == null) {
            return;
        }
        RongIMClient.getInstance().getConversationListByPage(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                adapter.clear();
                for (Conversation conversation : conversations) {
                    if (filterListener == null || filterListener.accept(conversation)) {
                        IMUserInfo user = RongCloudEvent.getInstance().getUser(conversation.getTargetId());
                        adapter.add(user != null ? user.getName() : conversation.getTargetId());
                    }
                }
                if (notifyListener != null) {
                    notifyListener.onConversationsChanged();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        }, 0, PAGE_SIZE, types());
    }

    /** The conversation types the uri's query names. */
    Conversation.ConversationType[] types() {
        List<Conversation.ConversationType> types = new ArrayList<Conversation.ConversationType>();
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            if (uri == null || uri.getQueryParameter(type.getName()) != null) {
                types.add(type);
            }
        }
        return types.toArray(new Conversation.ConversationType[0]);
    }
}
