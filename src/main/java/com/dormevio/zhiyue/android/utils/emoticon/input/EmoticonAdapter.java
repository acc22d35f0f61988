/*
 * Adapts one EmoticonPage to a grid, one cell per emoticon, and each cell is a centered TextView
 * showing the emoticon's code, so the system font draws the emoji as text.
 */
package com.dormevio.zhiyue.android.utils.emoticon.input;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dormevio.zhiyue.android.utils.emoticon.meta.Emoticon;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonPage;

/**
 * Shows one page of emoticons in the grid; items are the Emoticon objects.
 */
public class EmoticonAdapter extends BaseAdapter {

    final Context context;
    final EmoticonPage page;

    public EmoticonAdapter(Context context, EmoticonPage page) {
        this.context = context;
        this.page = page;
    }

    @Override
    public int getCount() {
        return page.size();
    }

    @Override
    public Emoticon getItem(int position) {
        return page.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are only positions within the page, so every page repeats the same ids from 0
        // upward.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused only when it is a TextView; anything else is replaced by a new
        // one.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setGravity(Gravity.CENTER);
        // setTextSize(float) takes scaled pixels, so 24 follows the user's font size setting.
        view.setTextSize(24);
        view.setText(getItem(position).getCode());
        return view;
    }
}
