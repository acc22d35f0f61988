/*
 * Row of second-level tags laid out in this LinearLayout, with one inflated item per
 * SecondLevelTagItem. It tracks the selected index and reports a selection to a
 * SecondLevelTagListener as the item's status and name. setTagList rebuilds the children and then
 * calls selectTab, which moves the highlight and fires the callback, while setSelect moves the
 * highlight without the callback. The text size must be set before setTagList, because each holder
 * reads it when it is created. The selected and unselected looks use fixed text colors and two
 * drawable backgrounds.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.DisplayUtils;

import java.util.ArrayList;

public class NormalListSecondLevelTagView extends LinearLayout {

    /**
     * -1 means no selection. It keeps its value across rebuilds and may be set by setSelect before
     * any holders exist.
     */
    int position = -1;
    int density;

    ArrayList<SecondLevelTagItem> tagItems;
    ArrayList<SecondLevelTagViewHolder> tagViewHolders;
    com.dormevio.zhiyue.android.view.activity.article.topic.NormalListSecondLevelTagView.SecondLevelTagListener callback;


    private Context context;
    /**
     * Zero means keep the size from the item layout.
     */
    private int textSize;

    public NormalListSecondLevelTagView(Context context) {
        super(context);
        init(context);
    }

    public NormalListSecondLevelTagView(Context context,
                                        AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);

    }

    public NormalListSecondLevelTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    private void init(Context context) {
        this.context = context;
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        density = (int) displayMetrics.density;

    }

    /**
     * 设置list的tab
     *
     * @param tagItems
     * @param selectPosition 默认选择的位置
     */
    public void setTagList(ArrayList<SecondLevelTagItem> tagItems, int selectPosition) {
        this.tagItems = tagItems;
        // A null or empty list only hides the view. The old children and holders stay in place.
        if (tagItems == null || tagItems.size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        removeAllViews();
        tagViewHolders = new ArrayList<NormalListSecondLevelTagView.SecondLevelTagViewHolder>();

        for (int pos = 0; pos < tagItems.size(); pos++) {
            SecondLevelTagItem tagItem = tagItems.get(pos);

            View itemView = View.inflate(context, R.layout.layout_second_level_tag_item, null);
            SecondLevelTagViewHolder viewHolder = new SecondLevelTagViewHolder((ViewGroup) itemView);
            viewHolder.bind(tagItem, new SecondLevelTagClickListener(this, pos));
            tagViewHolders.add(viewHolder);
            // Every tag except the last gets a 12dp right margin. The last one is added with the
            // layout's default params, so there is no trailing gap.
            if (pos < tagItems.size() - 1){
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, DisplayUtils.dp2px(context, 12), 0);
                itemView.setLayoutParams(params);
            }
            addView(itemView);
        }
        // position is not reset before this call. selectTab first unselects the previously stored
        // index in the new holders when that index exists in the new list.
        selectTab(selectPosition);
    }

    public void setCallback(com.dormevio.zhiyue.android.view.activity.article.topic.NormalListSecondLevelTagView.SecondLevelTagListener callback) {
        this.callback = callback;
    }

    public static class SecondLevelTagItem {
        int status;
        String name;

        public SecondLevelTagItem(int status, String name) {
            this.status = status;
            this.name = name;
        }

        public int getStatus() {
            return status;
        }

        public String getName() {
            return name;
        }
    }

    public interface SecondLevelTagListener {
        void onTagSelected(int status, String name);
    }

    public class SecondLevelTagViewHolder {

        ViewGroup itemView;
        TextView name;
        String tagId;

        public SecondLevelTagViewHolder(ViewGroup itemView) {
            this.itemView = itemView;
            name = itemView.findViewById(R.id.name);

            if (textSize != 0) {
                name.setTextSize(textSize);
            }

        }

        public void bind(SecondLevelTagItem tagItem, OnClickListener onClickListener) {
            name.setText(tagItem.getName());
            itemView.setOnClickListener(onClickListener);
            // The status is turned into a decimal string, so status 4 gives "4".
            tagId = "" + tagItem.getStatus();
        }

        public void applySelected(boolean selected) {
            if (selected) {
                // The selected tag is disabled so it shows its disabled state, and gets the
                // highlight color and background. Unselecting re-enables it and restores the plain
                // color and background.
                name.setEnabled(false);
                name.setTextColor(Color.parseColor("#1283FF"));
                name.setBackgroundResource(R.drawable.shape_job_second_tab_dow);
            } else {
                name.setEnabled(true);
                name.setTextColor(Color.parseColor("#999999"));
                name.setBackgroundResource(R.drawable.shape_job_second_tab_up);
            }
        }


    }




    public void setTextSize(int size) {
        textSize = size;
    }

    /**
     * 选中指定位置的tab并通知回调
     *
     * @param position
     */
    public void selectTab(int position) {
        // setTagList must have run with a list first. If tagItems is null, size() throws here,
        // because there is no try block in this class.
        if (position < 0 || position >= tagItems.size()) {
            return;
        }
        // The bound check matters because position survives a rebuild. Example: old index 5 with a
        // new 3-item list skips the unselect step.
        if (this.position != -1 && this.position < tagViewHolders.size())
            tagViewHolders.get(this.position).applySelected(false);
        tagViewHolders.get(position).applySelected(true);

        this.position = position;
        if (callback != null) {
            callback.onTagSelected(tagItems.get(position).getStatus(), tagItems.get(position)
                    .getName());
        }
    }

    public void setSelect(int position) {
        // Before any holders exist, the index is only stored. The next setTagList's selectTab will
        // then unselect it if it falls inside the new list.
        if (tagViewHolders == null || tagViewHolders.size() == 0) {
            this.position = position;
            return;
        }
        if (this.position != -1 && this.position < tagViewHolders.size())
            tagViewHolders.get(this.position).applySelected(false);
        // An out-of-range index still clears the old highlight but leaves this.position unchanged,
        // and no callback fires.
        if (position >= 0 && position < tagViewHolders.size() && tagViewHolders.get(position) != null) {
            tagViewHolders.get(position).applySelected(true);
            this.position = position;
        }

    }

}
