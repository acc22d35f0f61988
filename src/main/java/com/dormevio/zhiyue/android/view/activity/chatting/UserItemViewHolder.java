/*
 * Looks up the five child views of a user row once in the constructor, so subclasses bind data
 * through fields instead of repeated lookups.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * Views of one user row: name, area, title, content and avatar; a subclass fills them in.
 */
public abstract class UserItemViewHolder {
    protected final View rootView;
    protected final TextView nameText;
    protected final TextView areaText;
    protected final TextView titleText;
    protected final TextView contentText;
    protected final ImageView avatarImage;

    /**
     * The view must contain these ids; findViewById returns null for any that is absent, which
     * leaves that field null.
     */
    public UserItemViewHolder(View view) {
        rootView = view;
        nameText = (TextView) view.findViewById(R.id.tv_name);
        areaText = (TextView) view.findViewById(R.id.tv_area);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        contentText = (TextView) view.findViewById(R.id.tv_content);
        avatarImage = (ImageView) view.findViewById(R.id.iv_avatar);
    }

    protected abstract void setData(Object item);
}
