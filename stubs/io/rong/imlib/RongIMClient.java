// Stand-in for RongCloud IMLib (io.rong.imlib.RongIMClient). There is no IM server: connecting
// succeeds at once (the token stands for the user id), and a sent message is delivered back to the
// app's own receive listener, on the main thread; conversations and their messages are kept in memory.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RongIMClient {
    public enum ErrorCode {
        UNKNOWN
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T result);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public interface OnReceiveMessageListener {
        /** left: how many messages are still to come. */
        boolean onReceived(Message message, int left);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static OnReceiveMessageListener receiveListener;
    private static String userId;
    private static int lastMessageId;
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, List<Message>> messages = new HashMap<>();

    public static void init(Context context) {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static RongIMClient connect(String token, final ConnectCallback callback) {
        userId = token;
        // onTokenIncorrect and onError are never called; RongCloud's client calls them when the
        // token is rejected or connecting fails.
        MAIN.post(() -> callback.onSuccess(token));
        return INSTANCE;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public void sendMessage(final Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        synchronized (this) {
            message.setMessageId(++lastMessageId);
            message.setSenderUserId(userId);
            message.setSentTime(System.currentTimeMillis());
            String key = message.getConversationType().getName() + ":" + message.getTargetId();
            Conversation conversation = conversations.remove(key);
            if (conversation == null) {
                conversation = new Conversation(message.getConversationType(), message.getTargetId());
            }
            conversation.setLatestMessage(message);
            conversations.put(key, conversation);
            if (!messages.containsKey(key)) {
                messages.put(key, new ArrayList<Message>());
            }
            messages.get(key).add(message);
        }
        if (callback != null) {
            // onError is never called, unlike RongCloud's client when sending fails.
            callback.onAttached(message);
        }
        MAIN.post(() -> {
            if (callback != null) {
                callback.onSuccess(message);
            }
            if (receiveListener != null) {
                // RongCloud's client hands the receive listener incoming messages, not those this
                // device sends.
                receiveListener.onReceived(message, 0);
            }
        });
    }

    /**
     * Up to count messages of a conversation, newest first, older than the message oldestMessageId
     * (-1: from the newest).
     */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   final ResultCallback<List<Message>> callback) {
        final List<Message> page = new ArrayList<>();
        synchronized (this) {
            List<Message> all = messages.get(type.getName() + ":" + targetId);
            for (int i = all == null ? -1 : all.size() - 1; i >= 0 && page.size() < count; i--) {
                if (oldestMessageId < 0 || all.get(i).getMessageId() < oldestMessageId) {
                    page.add(all.get(i));
                }
            }
        }
        MAIN.post(() -> callback.onSuccess(page));
    }

    /** Conversations of the types given, newest first, sent before timeStamp (0: from the newest). */
    public void getConversationListByPage(final ResultCallback<List<Conversation>> callback, long timeStamp, int count,
                                          Conversation.ConversationType... types) {
        final List<Conversation> page = new ArrayList<>();
        synchronized (this) {
            List<Conversation> all = new ArrayList<>(conversations.values());
            Collections.reverse(all);
            for (Conversation conversation : all) {
                if (page.size() < count && Arrays.asList(types).contains(conversation.getConversationType())
                        && (timeStamp == 0 || conversation.getSentTime() < timeStamp)) {
                    page.add(conversation);
                }
            }
        }
        MAIN.post(() -> callback.onSuccess(page));
    }
}
