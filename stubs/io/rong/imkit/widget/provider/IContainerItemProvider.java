// Stand-in for RongCloud IMKit's message view provider (io.rong.imkit.widget.provider.IContainerItemProvider).
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

/**
 * Builds conversation rows; MessageProvider binds one typed message body and handles its clicks.
 */
public interface IContainerItemProvider<T> {
    View newView(Context context, ViewGroup group);

    abstract class MessageProvider<K extends MessageContent> implements IContainerItemProvider<UIMessage> {
        public abstract void bindView(View view, int position, K content, UIMessage message);

        /** The text shown for the message in the conversation list. */
        public abstract Spannable getContentSummary(K content);

        public abstract void onItemClick(View view, int position, K content, UIMessage message);

        public void onItemLongClick(View view, int position, K content, UIMessage message) {
        }
    }
}
