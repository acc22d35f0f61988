/*
 * Full-screen dialog built in code: a cancel text at the top and a list of friends below it. Each
 * show() sets the window to full size and starts a search with an empty query and "0", whose
 * MentionFriendsCallback fills the list through setFriends. Rows are plain TextViews that show
 * each item's getHead and carry a FriendItemClickListener with the row's holder and item, and the
 * select listener is set with setFriendSelectListener.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;

import java.util.ArrayList;
import java.util.List;

/**
 * Friend picker opened by typing '@': lists the users that may be mentioned; a tap on one hands
 * it to the select listener and closes the picker.
 */
public class MentionPopup extends Dialog {

    /** Views of one friend row. */
    static class FriendItemHolder {
        final MentionPopup mentionPopup;
        TextView name;

        FriendItemHolder(MentionPopup mentionPopup) {
            this.mentionPopup = mentionPopup;
        }
    }

    FriendSelectListener selectListener;
    /**
     * The items of all groups flattened, in the order the server listed them; FriendAdapter reads
     * this list directly.
     */
    final List<NewFriendsMeta.ItemsBean> friends = new ArrayList<NewFriendsMeta.ItemsBean>();
    final FriendAdapter adapter = new FriendAdapter();

    public MentionPopup(Context context) {
        super(context, R.style.normal_dialog);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffffffff);
        TextView close = new TextView(context);
        close.setText(R.string.btn_cancel);
        close.setPadding(30, 30, 30, 30);
        // Cancel closes the picker without a pick.
        close.setOnClickListener(new DialogDismissClickListener(this));
        root.addView(close);
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
    }

    public void setFriendSelectListener(FriendSelectListener listener) {
        selectListener = listener;
    }

    @Override
    public void show() {
        super.show();
        // -1 is MATCH_PARENT; the size is set after super.show, on the window being shown.
        getWindow().setLayout(-1, -1);
        // Every show starts a new search, so the list is refreshed each time the picker opens, and
        // the old rows stay until the reply arrives.
        ZhiyueApplication.getInstance().getModelDelegate().searchAtUsers(this, "", "0", new MentionFriendsCallback(this));
    }

    /** Shows the friends of every group the server sent. */
    final void setFriends(List<NewFriendsMeta> groups) {
        // Cleared first, so a reply replaces the rows rather than adding to them; null groups and
        // groups without items are skipped.
        friends.clear();
        for (NewFriendsMeta group : groups) {
            if (group != null && group.getItems() != null) {
                friends.addAll(group.getItems());
            }
        }
        // The adapter reads friends directly, so it must be told after every change to the list.
        adapter.notifyDataSetChanged();
    }

    class FriendAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return friends.size();
        }

        @Override
        public Object getItem(int position) {
            return friends.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids change when a new reply reorders the list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh holder and TextView are made on each call; convertView is not used.
            FriendItemHolder holder = new FriendItemHolder(MentionPopup.this);
            holder.name = new TextView(getContext());
            holder.name.setPadding(30, 30, 30, 30);
            NewFriendsMeta.ItemsBean item = friends.get(position);
            holder.name.setText(item.getHead());
            // The listener gets the row's holder and its item, so a tap knows which friend was
            // picked.
            holder.name.setOnClickListener(new FriendItemClickListener(holder, item));
            return holder.name;
        }
    }
}
