/*
 * Shows a title and a grid of single-line keyword chips built from CategoryItemBean names. setData
 * hands the list to the inner KeywordAdapter, which init attached to the GridView. The whole view
 * is hidden when the list is null or empty. The clickable flag passed to setData is kept on the
 * outer view, and the adapter reads it each time it builds a chip.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;
import com.dormevio.zhiyue.android.utils.DisplayUtils;

import java.util.List;

public class KeyWordView extends LinearLayout {

    String clipId, entry;
    Context context;
    private TextView tvTitle;
    private GridView gridView;
    private KeywordAdapter adapter;
    /**
     * Read when each chip is built, so a change only affects chips that the grid creates
     * afterwards.
     */
    private boolean clickable = true;

    public KeyWordView(Context context) {
        super(context);
        init();
    }

    public KeyWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KeyWordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from every constructor. The grid and its adapter exist from this point on, so setData
     * can be called any time after construction.
     */
    public void init() {
        inflate(getContext(), R.layout.relation_key_work, this);
        context = getContext();
        tvTitle = (TextView) findViewById(R.id.rkw_tv_title);
        gridView = (GridView) findViewById(R.id.rkw_gridView);
        adapter = new KeywordAdapter();
        gridView.setAdapter(adapter);
    }

    public void setData(String clipId, String entry, List<CategoryItemBean> keywordList, boolean clickable) {
        // Hiding leaves the adapter's previous list in place. That list is only replaced when a
        // non-empty list arrives.
        if (keywordList == null || keywordList.size() == 0) {
            setVisibility(GONE);
        } else {
            adapter.setData(keywordList);
            this.clipId = clipId;
            this.clickable = clickable;
            this.entry = entry;
            // Only the first item's type decides the title, and only type 1 changes it. Other
            // types leave whatever text the title already shows, including text set by an earlier
            // call.
            if (keywordList.get(0).getType() == 1) {
                tvTitle.setText("相关职位：");
            }
            setVisibility(VISIBLE);
        }
    }

    class KeywordAdapter extends BaseAdapter {

        public List<CategoryItemBean> list;

        public void setData(List<CategoryItemBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list, as before the first setData, gives an empty grid.
            return list == null ? 0 : list
                    .size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the bean; getView reads the bean from list
            // directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressWarnings("deprecation")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh TextView is built on every call, and convertView is never reused. The
            // padding is 5dp horizontally and 3dp vertically, converted with DisplayUtils.dp2px.
            final CategoryItemBean keyword = list.get(position);
            TextView textView = new TextView(context);
            int top = DisplayUtils.dp2px(context, 3.0F);
            int left = DisplayUtils.dp2px(context, 5.0F);
            textView.setPadding(left, top, left, top);
            textView.setTextColor(context.getResources().getColor(R.color.iOS7_h0__district));
            textView.setBackgroundResource(R.drawable.shape_white_4dp);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            // A null bean still yields an empty chip, so the grid keeps one cell per list entry. A
            // null or empty name is shown as empty text.
            if (keyword != null) {
                textView.setText(TextUtils.isEmpty(keyword.getName()) ? "" : keyword.getName());
                if (clickable) {
                    textView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            }
            return textView;
        }
    }
}
