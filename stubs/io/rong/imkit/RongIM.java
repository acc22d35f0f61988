// Stand-in for RongCloud IMKit's entry (io.rong.imkit.RongIM): starts the IM client and keeps the
// view provider of each message body class, the kit's own text provider among them.
package io.rong.imkit;

import android.content.Context;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;

import java.util.HashMap;
import java.util.Map;

public class RongIM {
    private static final Map<Class<?>, IContainerItemProvider.MessageProvider<?>> templates = new HashMap<>();

    public static void init(Context context) {
        RongIMClient.init(context);
        // Only the text provider is registered by default, unlike IMKit, which registers its other
        // built-in message types too.
        registerMessageTemplate(new TextMessageItemProvider());
    }

    /** Shows the messages of the body class named by the provider's ProviderTag through it. */
    public static synchronized void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
        templates.put(provider.getClass().getAnnotation(ProviderTag.class).messageContent(), provider);
    }

    /** The provider registered for the body's class, or null. */
    public static synchronized IContainerItemProvider.MessageProvider<?> getMessageTemplate(
            Class<? extends MessageContent> type) {
        return templates.get(type);
    }
}
