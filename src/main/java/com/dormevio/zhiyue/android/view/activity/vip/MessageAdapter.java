/*
 * Adapter for the message list. Each row is a plain TextView showing the message text, and getView
 * picks the row's click listener from the payload the message carries, in a fixed priority. Long
 * clicks go through RemoveLongClick to MessageRemoveClickListener, which reaches back into the
 * adapter through a holder. removeMessage then updates the list, refreshes the view and informs
 * the AdapterCallback. The holder classes carry nothing but the adapter reference, plus a message
 * field or an article list in some, for those listeners.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MsgLstArticle;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.utils.ArticleLinkOpener;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;
import com.dormevio.zhiyue.android.utils.callback.DataCallback;
import com.dormevio.zhiyue.android.view.activity.article.listener.ArticleListener;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Rows of the message centre, one text line per message. A click opens what the message is
 * about (a contribution, a topic, a comment or an article); a long click removes it.
 */
public class MessageAdapter extends BaseAdapter {

    /** Told when a message has been removed from the list. */
    public interface AdapterCallback {
        void onMessageRemoved(Message message);
    }

    /** Told to leave a selection mode before a row action runs. */
    public interface AdapterListener {
        void onBack();
    }

    final LoadMoreListView listView;
    /**
     * Not final, because setList swaps it. getCount, getItem and getView all read this field, so
     * the swap shows on the next redraw.
     */
    List<Message> list;
    final Activity activity;
    final ZhiyueApplication zhiyueApplication;
    final ArticleLinkOpener articleOpener;
    /**
     * Same instance as articleOpener, reachable under a second name.
     */
    final ArticleLinkOpener articleController;
    final AdapterCallback adapterCallback;
    final AdapterListener backListener;
    final Set<Message> selectedMessages = new HashSet<Message>();

    public MessageAdapter(LoadMoreListView listView, List<Message> list, Activity activity,
                          BitmapLoader bitmapLoader, ZhiyueApplication application,
                          ArticleListener articleCallback, DataCallback dataCallback,
                          AdapterCallback adapterCallback, AdapterListener adapterListener) {
        this.listView = listView;
        this.list = list;
        this.activity = activity;
        this.zhiyueApplication = application;
        this.articleOpener = new ArticleLinkOpener(activity);
        this.articleController = articleOpener;
        this.adapterCallback = adapterCallback;
        this.backListener = adapterListener;
    }

    public List<Message> getList() {
        return list;
    }

    public void setList(List<Message> list) {
        // A null list becomes an empty one, so getCount and getView see an empty list instead of
        // null after this call.
        this.list = list == null ? new ArrayList<Message>(0) : list;
        notifyDataSetChanged();
    }

    /**
     * Reloads through the list's pull-to-refresh.
     */
    public void refresh(boolean force) {
        // True and false take the same path: the list is put into its refreshing state.
        listView.setRefreshing();
    }

    final void removeMessage(Message message, int position) {
        // Fast path: remove by index when that position still holds this exact instance. Positions
        // can be stale after earlier removals, for example in row 3's listener after row 1 was
        // removed.
        if (position >= 0 && position < list.size() && list.get(position) == message) {
            list.remove(position);
        } else {
            // Otherwise the code removes the first element equal to the message. If none matches,
            // nothing is removed, yet the refresh and the callback below still run.
            list.remove(message);
        }
        notifyDataSetChanged();
        if (adapterCallback != null) {
            adapterCallback.onMessageRemoved(message);
        }
    }

    /**
     * Opens a contribution; a user on the code blacklist (1) is refused.
     */
    final void openContrib(Activity activity, MsgLstArticle contrib, int blacklisted) {
        // Any value other than 1 lets the contribution open.
        if (blacklisted == 1) {
            ToastUtils.show(activity, "暂时无法查看");
            return;
        }
        // Opens through the shared opener with the contribution's id, and the false and 1
        // arguments pass through unchanged.
        articleOpener.openArticle(contrib.getId(), false, 1);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they are not stable across removals.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView, and anything else gets a fresh
        // row.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        // Padding is given in pixels, not dp.
        row.setPadding(32, 24, 32, 24);
        Message message = list.get(position);
        row.setText(message.getText());
        // The order is contribution, then topic, then an article with a non-blank comment id, then
        // a plain article. For example, a message with both an article and a comment id gets the
        // comment listener.
        if (message.getContrib() != null) {
            row.setOnClickListener(new ContribArticleClickListener(new ContribHolder(this), message));
        } else if (message.getSubjectInfo() != null) {
            row.setOnClickListener(new MessageTopicClickListener(new SubjectViewHolder(), message, activity));
        } else if (message.getArticle() != null && StringUtils.isNotBlank(message.getCmtId())) {
            row.setOnClickListener(new MessageCommentClickListener(new MessageItemViewHolder(this), message));
        } else if (message.getArticle() != null) {
            row.setOnClickListener(new MessageArticleClickListener(new NoticeViewHolder(this), message));
        } else {
            // Clearing the listener matters because rows are recycled, and a leftover one would
            // open the previous message's target.
            row.setOnClickListener(null);
        }
        // The position is captured now, which is why removeMessage checks it before trusting it.
        row.setOnLongClickListener(new RemoveLongClick(new MessageHolder(this), message, position));
        return row;
    }

    /** Long click on a row removes its message. */
    static class RemoveLongClick implements View.OnLongClickListener {
        final MessageRemoveClickListener remove;

        RemoveLongClick(MessageHolder holder, Message message, int position) {
            remove = new MessageRemoveClickListener(holder, message, position);
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning true marks the long press as consumed, so no ordinary click follows it.
            remove.onClick(v);
            return true;
        }
    }

    /** Holders of the rows whose listeners reach the adapter through them. */
    static class OuterHolder {
        final MessageAdapter adapter;
        Message message;

        OuterHolder(MessageAdapter adapter) {
            this.adapter = adapter;
        }
    }

    static class ContribHolder extends OuterHolder {
        ContribHolder(MessageAdapter adapter) {
            super(adapter);
        }
    }

    static class MessageHolder extends OuterHolder {
        MessageHolder(MessageAdapter adapter) {
            super(adapter);
        }
    }

    static class NoticeHolder extends OuterHolder {
        NoticeHolder(MessageAdapter adapter) {
            super(adapter);
        }
    }

    static class OrderHolder extends OuterHolder {
        OrderHolder(MessageAdapter adapter) {
            super(adapter);
        }
    }

    static class FriendUserHolder extends OuterHolder {
        FriendUserHolder(MessageAdapter adapter) {
            super(adapter);
        }
    }

    static class MsgListHolder extends OuterHolder {
        List<MsgLstArticle> articles;

        MsgListHolder(MessageAdapter adapter) {
            super(adapter);
        }
    }

    /** Holders of the rows whose listeners reach the adapter through them. */
    static class AdapterHolder {
        final MessageAdapter adapter;

        AdapterHolder(MessageAdapter adapter) {
            this.adapter = adapter;
        }
    }

    static class MessageItemViewHolder extends AdapterHolder {
        MessageItemViewHolder(MessageAdapter adapter) {
            super(adapter);
        }
    }

    static class NoticeViewHolder extends AdapterHolder {
        NoticeViewHolder(MessageAdapter adapter) {
            super(adapter);
        }
    }

    static class RedPacketViewHolder extends AdapterHolder {
        RedPacketViewHolder(MessageAdapter adapter) {
            super(adapter);
        }
    }

    /**
     * Holds no adapter reference, unlike the holders above, and the topic listener is given the
     * activity directly instead.
     */
    static class SubjectViewHolder {
    }

    static class FriendArticleHolder {
    }

    static class FriendUpdateHolder {
    }
}
