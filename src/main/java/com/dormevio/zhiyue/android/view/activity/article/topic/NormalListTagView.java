/*
 * Inflates one item layout per tab into a horizontal LinearLayout and keeps a tabs list in the
 * same order as tagItems, so one position names the same tab in both. setTags rebuilds the whole
 * row, then goes through selectTab, the path a tap takes. An initial selection and a tap therefore
 * both move the border, set the selected state and notify the callback. The styling setters are
 * read only while tabs are built.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

import java.util.ArrayList;

/**
 * A row of equally wide tabs; one is selected at a time and the callback hears each selection.
 */
public class NormalListTagView extends LinearLayout {

    /**
     * Receives the item's own index and tagId, not its position in the row; the two differ
     * whenever TagItem indexes do not run 0, 1, 2 in list order.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(int index, String tagId);
    }

    /**
     * A tab: its index, its text and the id reported on selection (the index when none is given).
     */
    public static class TagItem {
        final int index;
        final String name;
        final String tagId;

        public TagItem(int index, String name) {
            // With no id given the index doubles as the id: index 2 reports tagId "2".
            this(index, name, String.valueOf(index));
        }

        public TagItem(int index, String name, String tagId) {
            this.index = index;
            this.name = name;
            this.tagId = tagId;
        }
    }

    private final ArrayList<View> tabs = new ArrayList<>();
    private ArrayList<TagItem> tagItems;
    private OnTabSelectedListener callback;
    private int textSize;
    private int height;
    private int borderBackground;
    /**
     * Position of the highlighted tab, or -1 while none is.
     */
    private int selected = -1;

    public NormalListTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setCallback(OnTabSelectedListener callback) {
        this.callback = callback;
    }

    /** Text size in sp of tabs built by a later setTags. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /** Height in pixels of tabs built by a later setTags. */
    public void setHeight(int height) {
        this.height = height;
    }

    /** Drawable under the selected tab, for tabs built by a later setTags. */
    public void setBorderBackground(int resId) {
        this.borderBackground = resId;
    }

    /**
     * Builds one tab per item and selects selectPosition, telling the callback.
     */
    public void setTags(ArrayList<TagItem> tagItems, int selectPosition) {
        this.tagItems = tagItems;
        // Clearing views, the tab list and the selection together keeps a second setTags from
        // unhighlighting a stale position from the old row.
        removeAllViews();
        tabs.clear();
        selected = -1;
        for (int i = 0; i < tagItems.size(); i++) {
            View tab = View.inflate(getContext(), R.layout.horizontal_scroll_normal_tab_item, null);
            TextView name = (TextView) tab.findViewById(R.id.name);
            name.setText(tagItems.get(i).name);
            // Zero, the field's default, keeps the layout's own text size; borderBackground below
            // follows the same rule.
            if (textSize != 0) {
                name.setTextSize(textSize);
            }
            if (borderBackground != 0) {
                tab.findViewById(R.id.border).setBackgroundResource(borderBackground);
            }
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position);
                }
            });
            tabs.add(tab);
            // Zero width with weight 1 splits the row evenly, so four tabs on a 400 px row get 100
            // px each; a height of 0 or less fills the parent.
            addView(tab, new LayoutParams(0, height > 0 ? height : ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // An out-of-range selectPosition, or an empty list, leaves every tab unselected and the
        // callback silent.
        selectTab(selectPosition);
    }

    private void selectTab(int position) {
        if (tagItems == null || position < 0 || position >= tagItems.size()) {
            return;
        }
        // The old highlight is cleared before the new one is set; tapping the selected tab again
        // still reaches the callback.
        if (selected != -1) {
            tabs.get(selected).findViewById(R.id.border).setVisibility(INVISIBLE);
            tabs.get(selected).findViewById(R.id.name).setSelected(false);
        }
        tabs.get(position).findViewById(R.id.border).setVisibility(VISIBLE);
        tabs.get(position).findViewById(R.id.name).setSelected(true);
        selected = position;
        if (callback != null) {
            callback.onTabSelected(tagItems.get(position).index, tagItems.get(position).tagId);
        }
    }
}
