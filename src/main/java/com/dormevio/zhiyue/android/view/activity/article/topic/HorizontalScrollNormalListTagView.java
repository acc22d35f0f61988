/*
 * Tab strip that inflates a horizontal scroll container and builds one tab view per
 * HorizontalTagItem in it. It tracks the selected index and reports a selection to a
 * HorizontalTagListener as the item's status and name. The style fields (text color, color list,
 * text size, border color) and the layout flags (divideWidth, marginWidth, showScrollHaveMore) are
 * read only while setTagList builds tabs. They must therefore be set before that call to take
 * effect. Each tab's click listener is built with this view and the tab's index. selectTab moves
 * the highlight and fires the callback, while setSelect only moves the highlight. setBadgeNum
 * matches badge counts to tabs by status string.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.Map;

public class HorizontalScrollNormalListTagView extends RelativeLayout {

    /**
     * Index of the highlighted tab, or -1 for none. setTagList resets it to -1 before rebuilding.
     */
    int position = -1;
    /**
     * Display density truncated to an int, so 2.75 becomes 2.
     */
    int density;

    /**
     * Replaced by each setTagList call. selectTab and getSortAt index into it.
     */
    ArrayList<HorizontalTagItem> tagItems;
    /**
     * Parallel to tagItems by index once built. A null or empty list in setTagList leaves the
     * previous holders in place.
     */
    ArrayList<HorizontalTagViewHolder> tagViewHolders;
    HorizontalTagListener callback;


    private Context context;
    private HorizontalScrollView scrollContainer;
    private int textColor;
    private int textSize;
    private ColorStateList textColorList;

    /**
     * 整个tab宽度需要减去的宽度
     */
    private int marginWidth = 0;
    private boolean divideWidth = false;//是不是需要平分宽度
    private int height;
    private int borderColor;

    public void setDivideWidth(boolean divideWidth) {
        this.divideWidth = divideWidth;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public HorizontalScrollNormalListTagView(Context context) {
        super(context);
        init(context);
    }

    public HorizontalScrollNormalListTagView(Context context,
                                             AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);

    }

    public HorizontalScrollNormalListTagView(Context context,
                                             AttributeSet attrs, int theme, int defStyle) {
        super(context, attrs, theme, defStyle);
        init(context);

    }

    public HorizontalScrollNormalListTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    /**
     * When true and there are more than five tabs, a 64dp overlay with the "have more" background
     * is pinned to the right edge.
     */
    boolean showScrollHaveMore = true;

    public void setShowScrollHaveMore(boolean showScrollHaveMore) {
        this.showScrollHaveMore = showScrollHaveMore;
    }

    /**
     * 设置需要从整个tab宽度中减去的宽度
     *
     * @param width
     */
    public void setMarginWidth(int width) {
        this.marginWidth = width;
    }

    private void init(Context context) {
        this.context = context;
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        density = (int) displayMetrics.density;

    }

    /**
     * 设置tab
     *
     * @param tagItems
     * @param selectPosition 默认选择的位置
     */
    public void setTagList(ArrayList<HorizontalTagItem> tagItems, int selectPosition) {
        try {
            // Resetting first keeps selectTab from unselecting an index that belonged to the old
            // holder list.
            position = -1;

            this.tagItems = tagItems;
            // A null or empty list only hides the view. It does not remove the old child views or
            // holders.
            if (tagItems == null || tagItems.size() == 0) {
                setVisibility(GONE);
                return;
            }
            setVisibility(VISIBLE);
            removeAllViews();

            View scrollContainerView = View.inflate(context, R.layout.order_manager_tab_scroll_container,
                    null);
            scrollContainer = scrollContainerView.findViewById(R.id.omtsc_hsv_container);
            LinearLayout llContainer = scrollContainerView.findViewById(R.id.omtsc_ll_tag_container);

            tagViewHolders = new ArrayList<HorizontalScrollNormalListTagView.HorizontalTagViewHolder>();

            int screenWidth = DisplayUtils.getScreenWidth(context, false);//当前页面真实宽度
            // contentWidth is the screen width minus 44dp. It is used as the scroll container's
            // width only when there are more than five tabs.
            int contentWidth = screenWidth - DisplayUtils.dp2px(context, 44);//单独设置宽度

            View itemView;
            // Example: a 1080px screen, marginWidth 0 and 4 tabs give 270px each, and integer
            // division drops any remainder. If marginWidth is at least the screen width, the
            // result is zero or negative and the margin-based layout below is used instead.
            int averageWidth = (screenWidth - marginWidth) / tagItems.size();//平均宽度

            for (int pos = 0; pos < tagItems.size(); pos++) {

                HorizontalTagItem tagItem = tagItems.get(pos);

                itemView = View.inflate(context, R.layout.horizontal_scroll_normal_tab_item, null);
                HorizontalTagViewHolder viewHolder = new HorizontalTagViewHolder((ViewGroup) itemView);
                viewHolder.bind(tagItem, new HorizontalTagClickListener(this, pos));
                tagViewHolders.add(viewHolder);

                LinearLayout.LayoutParams tagItemParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.MATCH_PARENT);
                if (divideWidth && averageWidth > 0) {
                    tagItemParam.width = averageWidth;
                    tagItemParam.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                } else {
                    // Without divided width, the first tab gets 30dp on both sides and later tabs
                    // 30dp on the right only. This leaves a 30dp gap before, between and after the
                    // tabs.
                    if (pos == 0) {
                        tagItemParam.setMargins(DisplayUtils.dp2px(context, 30), 0, DisplayUtils.dp2px(context, 30), 0);
                    } else {
                        tagItemParam.setMargins(0, 0, DisplayUtils.dp2px(context, 30), 0);
                    }
                    tagItemParam.gravity = Gravity.BOTTOM;
                }
                llContainer.addView(itemView, tagItemParam);
            }

            /**
             * 超过5个才展示左右滑动
             * */
            if (tagItems.size() > 5) {
                // With more than five tabs the scroll area is narrowed to contentWidth, leaving
                // room on the right for the overlay. Five or fewer tabs fill the whole view.
                addView(scrollContainerView, new RelativeLayout.LayoutParams(contentWidth, RelativeLayout.LayoutParams.MATCH_PARENT));
                if (showScrollHaveMore) {
                    FrameLayout layoutHaveMordeView = new FrameLayout(context);
                    layoutHaveMordeView.setBackgroundResource(R.drawable.horizontal_scroll_have_more);

                    LayoutParams haveMoreParams = new LayoutParams(DisplayUtils.dp2px(context, 64), LayoutParams.MATCH_PARENT);
                    haveMoreParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    addView(layoutHaveMordeView, haveMoreParams);
                }
            } else {
                addView(scrollContainerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            }

            // selectTab fires the callback, so every rebuild with an in-range selectPosition
            // notifies the listener.
            selectTab(selectPosition);
        } catch (Exception e) {
            // Any exception while building is logged and swallowed, so setTagList never throws to
            // its caller.
            Logger.e("HorizontalScrollNormalListTagView", "initData error ", e);
        }
    }

    public void setCallback(HorizontalTagListener callback) {
        this.callback = callback;
    }

    public interface HorizontalTagListener {
        void onTagSelected(int status, String name);
    }

    public static class HorizontalTagItem {
        /**
         * status becomes the tab's id string for badges and is passed to the callback. sort is
         * only returned through getSortAt.
         */
        int status;
        String name;
        String sort;

        public HorizontalTagItem(int status, String name, String sort) {
            this.status = status;
            this.name = name;
            this.sort = sort;
        }

        public int getStatus() {
            return status;
        }

        public String getName() {
            return name;
        }

        public String getSort() {
            return sort;
        }
    }

    /**
     * This is an inner (non-static) class, so its constructor reads the outer view's style fields
     * as they are at construction time.
     */
    public class HorizontalTagViewHolder {

        ViewGroup itemView;
        TextView name;
        Button badgeView;
        String tagId;


        View borderView;

        public HorizontalTagViewHolder(ViewGroup itemView) {
            this.itemView = itemView;
            name = itemView.findViewById(R.id.name);
            badgeView = itemView.findViewById(R.id.cue_number);
            borderView = itemView.findViewById(R.id.border);

            // Zero means not set, so textColor, textSize and borderColor only apply when they are
            // non-zero. textColorList is applied last and wins over textColor.
            if (textColor != 0) {
                name.setTextColor(textColor);
            }
            if (textSize != 0) {
                // TextView.setTextSize(float) treats the value as sp.
                name.setTextSize(textSize);
            }
            if (borderColor != 0) {
                borderView.setBackgroundColor(borderColor);
            }
            if (textColorList != null) {
                name.setTextColor(textColorList);
            }

        }

        public void bind(HorizontalTagItem tagItem, OnClickListener onClickListener) {
            name.setText(tagItem.getName());
            // Binding hides the badge and the border. The selection look comes later from
            // applySelected.
            badgeView.setVisibility(INVISIBLE);
            borderView.setVisibility(INVISIBLE);
            itemView.setOnClickListener(onClickListener);
            // The status is turned into a decimal string, so status 3 gives "3". setBadgeNum looks
            // up badges by this string.
            tagId = "" + tagItem.getStatus();
        }

        public void applySelected(boolean selected) {
            if (selected) {
                name.getPaint().setFakeBoldText(true);
                borderView.setVisibility(VISIBLE);
                // Disabling the selected tab's text switches it to its disabled state, so a
                // ColorStateList set through setTextColor can color the selected tab differently.
                name.setEnabled(false);
                name.getPaint().setFakeBoldText(true);
            } else {
                name.getPaint().setFakeBoldText(false);
                borderView.setVisibility(INVISIBLE);
                name.setEnabled(true);
                name.getPaint().setFakeBoldText(false);
            }
        }

        public String getTagId() {
            return tagId;
        }

        public void setBadgeCount(int count) {
            // Example: 0 or a negative count hides the badge, 42 shows "42", and 150 shows "99+".
            if (count <= 0) {
                badgeView.setVisibility(INVISIBLE);
            } else if (count < 100) {
                badgeView.setVisibility(VISIBLE);
                badgeView.setText("" + count);
            } else {
                badgeView.setVisibility(VISIBLE);
                badgeView.setText("99+");
            }
        }
    }

    public void setTextColor(int color) {
        textColor = color;

    }

    public void setTextSize(int size) {
        textSize = size;

    }

    public void setTextColor(ColorStateList textColorList) {
        this.textColorList = textColorList;
    }

    /**
     * 获取当前scrollview滚动的位置
     *
     * @return
     */
    public int getHorizontalScrollX() {
        // Returns -1 until setTagList has built a container.
        if (scrollContainer != null) {
            return scrollContainer.getScrollX();
        }
        return -1;
    }

    /**
     * 设置滚动的位置
     */
    public void setHorizontalScrollX(int value) {
        if (scrollContainer != null) {
            // Before the first build this call does nothing.
            scrollContainer.setScrollX(value);
        }
    }

    public void setBadgeNum(Map<String, String> badgeMap) {
        if (badgeMap == null || tagViewHolders == null) {
            return;
        }
        for (HorizontalTagViewHolder viewHolder : tagViewHolders) {
            // Tabs whose id is missing from the map keep their current badge. Values that fail to
            // parse as int are dropped by the empty catch.
            String num = badgeMap.get(viewHolder.getTagId());
            if (StringUtils.isNotBlank(num)) {
                try {
                    int count = Integer.parseInt(num);
                    viewHolder.setBadgeCount(count);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 选中指定位置的tab并通知回调
     *
     * @param position
     */
    public void selectTab(int position) {
        try {
            // An out-of-range index returns without any change or callback. If tagItems is still
            // null, size() throws and the catch below logs it.
            if (position < 0 || position >= tagItems.size()) {
                return;
            }
            // The previous tab is unselected before the new one, so only one tab shows as
            // selected.
            if (this.position != -1)
                tagViewHolders.get(this.position).applySelected(false);
            tagViewHolders.get(position).applySelected(true);

            this.position = position;
            if (callback != null) {
                callback.onTagSelected(tagItems.get(position).getStatus(), tagItems.get(position)
                        .getName());
            }
        } catch (Exception e) {
            Logger.e("HorizontalScrollNormalListTagView", "");
        }
    }

    public String getSortAt(int position) {
        // Returns "" when no list has been set. The position must lie inside tagItems.
        if (tagItems == null) {
            return "";
        }
        HorizontalTagItem item = tagItems.get(position);
        if (item == null) {
            return "";
        }
        return item.getSort();
    }

    public void setSelect(int position) {
        // Before any holders exist, only the index is stored. This method never fires the
        // callback.
        if (tagViewHolders == null || tagViewHolders.size() == 0) {
            this.position = position;
            return;
        }
        if (this.position != -1)
            tagViewHolders.get(this.position).applySelected(false);
        // An out-of-range index still clears the old highlight but leaves this.position unchanged.
        if (position >= 0 && position < tagViewHolders.size() && tagViewHolders.get(position) != null) {
            tagViewHolders.get(position).applySelected(true);
            this.position = position;
        }

    }

    public void setBorderColor(int color) {
        this.borderColor = color;

    }

}
