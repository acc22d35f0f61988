/*
 * Static helpers around the IM SDK. init comes before connect or sending. connect caches the
 * signed-in user and then connects with the token. sendMessageOpenRedPackage caches the sender and
 * sends them a private HTML message. The cached user info lands in RongCloudEvent, where the
 * conversation list reads names.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.content.Context;
import android.net.Uri;

import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;

import org.json.JSONObject;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * The app's use of the RongCloud IM SDK: start-up, connecting the signed-in user, the user info
 * shown in chats and the notice sent when a red packet is opened.
 */
public class RongCloudWrapper {

    /** Hears whether connecting to the IM server worked. */
    public interface ConnectCallback {
        void onSuccess();

        void onFailed();
    }

    /**
     * Starts the IM kit and shows the app's own HTML messages through their providers. debug is
     * for the SDK's own logging, which the app leaves off.
     */
    public static void init(Context context, boolean debug) {
        RongIM.init(context);
        // Registering both providers lets the kit render the app's HTML messages and give their
        // summaries in the conversation list.
        RongIM.registerMessageTemplate(new CustomizeHtmlMessageItemProvider());
        RongIM.registerMessageTemplate(new CustomizeHtmlWoAvatarMessageItemProvider());
    }

    /**
     * Hands the Xiaomi push keys to the SDK's push; enabled is whether to register at all. The
     * IM stand-in has no push of its own, so nothing is registered.
     */
    public static void registerThirdPush(Context context, String miAppId, String miAppKey, boolean enabled) {
    }

    /** Connects the user with their IM token and records how they are shown. */
    public static void connect(String token, User user, RongIMClient.ConnectCallback callback) {
        // Cached before connecting, so the user's own name is known even while the connection is
        // pending or has failed.
        refreshUserInfoCache(user.getId(), user.getName(), user.getAvatar() == null ? null : Uri.parse(user.getAvatar()));
        // The callback hears the SDK's outcome; this method returns without waiting for it.
        RongIMClient.connect(token, callback);
    }

    public static void refreshUserInfoCache(String userId, String name, Uri avatar) {
        RongCloudEvent.getInstance().addUser(userId, new IMUserInfo(userId, name, avatar));
    }

    /** Tells the packet's sender, in a private chat, that the user opened their red packet. */
    public static void sendMessageOpenRedPackage(String senderId, String senderName, String senderAvatar,
                                                 OpenRedPackageMessageExtraMeta meta) {
        refreshUserInfoCache(senderId, senderName, senderAvatar == null ? null : Uri.parse(senderAvatar));
        CustomizeHtmlMessage content;
        try {
            JSONObject json = new JSONObject();
            // The body is JSON: content is the receiver's name followed by a fixed phrase, and
            // extra is the meta serialized to a string, so it is nested as text, not as an object.
            json.put("content", meta.receiverName + "领取了你的红包");
            json.put("extra", JsonSerializer.toJson(meta));
            // toJson and getBytes with a named charset can both throw, and both cases land in the
            // catch below.
            content = new CustomizeHtmlMessage(json.toString().getBytes("UTF-8"));
        } catch (Exception e) {
            // A notice that cannot be built is not sent.
            return;
        }
        // Sent to the private conversation with the packet's sender, with null for the remaining
        // three arguments.
        RongIMClient.getInstance().sendMessage(Message.obtain(senderId, Conversation.ConversationType.PRIVATE, content),
                null, null, null);
    }
}
