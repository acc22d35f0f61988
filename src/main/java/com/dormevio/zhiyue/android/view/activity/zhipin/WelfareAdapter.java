/*
 * Adapter for the benefit grid that draws each option as a centred TextView and tracks choices as
 * option strings. Because selection is by value, a choice survives setList while the option still
 * exists. getView colours a row blue exactly when its text is selected, and taps come back to the
 * adapter, which toggles the value and redraws.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dormevio.zhiyue.android.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the benefits a job can offer; a tap selects or deselects one.
 */
class WelfareAdapter extends BaseAdapter implements View.OnClickListener {
    final Activity activity;
    private List<String> list;
    /**
     * Holds option strings, not positions; getSelectedList hands out this same list, so callers
     * see later taps.
     */
    private final List<String> selectedList = new ArrayList<>();

    WelfareAdapter(Activity activity) {
        this.activity = activity;
    }

    /** Shows these benefits; selections that are not among them are dropped. */
    public void setList(List<String> list) {
        this.list = list;
        // The list must not be null here, since retainAll is called with it.
        selectedList.retainAll(list);
        notifyDataSetChanged();
    }

    /** The selected benefits in the order they were tapped. */
    public List<String> getSelectedList() {
        return selectedList;
    }

    @Override
    public int getCount() {
        // Zero rows before the first setList.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        // The listener and padding are set once per new view; recycled views keep them.
        if (textView == null) {
            textView = new TextView(activity);
            textView.setGravity(Gravity.CENTER);
            int padding = DisplayUtils.dp2px(activity, 8);
            textView.setPadding(padding, padding, padding, padding);
            textView.setOnClickListener(this);
        }
        String item = list.get(position);
        textView.setText(item);
        // The tag carries the option text to onClick.
        textView.setTag(item);
        textView.setTextColor(Color.parseColor(selectedList.contains(item) ? "#1283FF" : "#333333"));
        return textView;
    }

    @Override
    public void onClick(View v) {
        String item = (String) v.getTag();
        // remove returns false when the item is absent, so one tap adds it and the next removes
        // it; two equal options toggle together.
        if (!selectedList.remove(item)) {
            selectedList.add(item);
        }
        notifyDataSetChanged();
    }
}
