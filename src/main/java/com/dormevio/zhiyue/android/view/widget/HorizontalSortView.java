/*
 * Shows a horizontally scrolling row of icon-and-name items with a small progress bar that follows
 * the scroll position. The constructors inflate a fixed layout through the context, which must be
 * an Activity, and add it as the only child. setItems stores a list and rebuilds the rows at once.
 * Each row reports clicks to the ItemClickListener held at click time, and a scroll listener moves
 * the progress bar as the row scrolls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.ViewGroup;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.validate.ImageLoader;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.DisplayUtils;

import java.io.Serializable;
import java.util.List;

public class HorizontalSortView extends FrameLayout {

    /**
     * Taken from the constructor's context by a cast, so a context that is not an Activity throws
     * ClassCastException.
     */
    private Activity activity;

    // 滚动父容器
    ObservableHorizontalScrollView scrollView;
    // 数据
    List<SortItem> items;
    ItemClickListener itemListener;

    // 视图
    private View itemsRoot;
    LinearLayout itemsLayout;
    LinearLayout progressBackground;
    View progressBar;

    public HorizontalSortView(Context context) {
        super(context);
        this.activity = (Activity) context;
        initView();
    }

    public HorizontalSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.activity = (Activity) context;
        initView();
    }

    public HorizontalSortView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.activity = (Activity) context;
        initView();
    }

    /**
     * The listener is read on each click, so it may be set before or after setItems.
     */
    public void setItemListerner(ItemClickListener itemListerner) {
        this.itemListener = itemListerner;
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Inflated with a null root and added with default params, so the layout's own root
        // attributes are not applied.
        itemsRoot = activity.getLayoutInflater().inflate(R.layout.layout_horizontal_sort_view, null);
        itemsLayout = itemsRoot.findViewById(R.id.hsv_ll_items);
        progressBackground = itemsRoot.findViewById(R.id.hsv_progress_bg);
        progressBar = itemsRoot.findViewById(R.id.hsv_progress);
        scrollView = itemsRoot.findViewById(R.id.hsv_hsv_items);
        addView(itemsRoot);
    }

    /**
     * 显示数据列表
     */
    private void addItems() {
        // Any exception during a rebuild is logged and not rethrown, so the view can be left
        // partly filled.
        try {
            if (itemsRoot == null || itemsLayout == null) return;
            // A null list returns early, leaving the previous items and scroll listener
            // untouched. An empty list clears the items.
            if (items == null) return;
            // An empty list also hides the progress track.
            if (items.size() < 1) {
                itemsLayout.removeAllViews();
                progressBackground.setVisibility(GONE);
                return;
            }
            // 显示进度条
            if (items.size() <= 5)
                progressBackground.setVisibility(GONE);
            else
                progressBackground.setVisibility(VISIBLE);

            // By here the track shows only for more than five items: five hide it, six show it.
            // Old rows are removed first, so repeated setItems calls do not stack.
            itemsLayout.removeAllViews();
            // The icon size and gap are fixed in dp and converted once per rebuild, e.g. 42dp is
            // 126 px at density 3.
            int imgSize = DisplayUtils.dp2px(activity, 42);
            int rightMargin = DisplayUtils.dp2px(activity, 26);
            for (int i = 0; i < items.size(); i++) {
                final SortItem item = items.get(i);
                final View sortItemRoot = activity.getLayoutInflater().inflate(R.layout.layout_horizontal_sort_item_view, null);
                ImageView imageView = sortItemRoot.findViewById(R.id.hsic_iv_icon);
                TextView nameView = sortItemRoot.findViewById(R.id.hsic_iv_name);
                // Each image request is sized to the 42dp square.
                ImageLoader.getInstance().displayImage(imageView, item.getImage(), imgSize, imgSize);
                nameView.setText(item.getName());
                sortItemRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemListener != null) itemListener.onItemClick(item);
                    }
                });
                // set margin
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, rightMargin, 0);
                itemsLayout.addView(sortItemRoot, layoutParams);
            }

            // The bar sits from this 20dp offset onward. Each rebuild installs a new scroll
            // listener that replaces the last one.
            float progressLeft = DisplayUtils.dp2px(activity, 20);
            scrollView.setScrollViewListener(new ObservableHorizontalScrollView.OnScrollListener() {
                @Override
                public void onScrolled(ObservableHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                    // The bar's left is the scroll fraction times the track's free width, plus the
                    // offset, capped at scrollLenght. E.g. x 500, cw 1000, w 90 and an offset of
                    // 60 px give 45 + 60 = 105.
                    float scrollLenght = scrollView.getMeasuredWidth() - progressBackground.getMeasuredWidth();
                    float cw = scrollView.computeHorizontalScrollRange() - scrollView.getMeasuredWidth();
                    float w = (progressBackground.getMeasuredWidth() - progressBar.getMeasuredWidth());
                    float left = (x / cw) * w + progressLeft;

                    progressBar.setX(Math.min(left, scrollLenght));
                }
            });
        } catch (Exception e) {
            Logger.e("HorizontalSortView", "addItems error : ", e);
        }
    }

    public void setItems(List<SortItem> items) {
        this.items = items;
        this.addItems();
    }

    /**
     * A value holder that addItems reads for name and image; the whole item is handed to the
     * listener on click.
     */
    public static class SortItem implements Serializable {
        String id;
        String name;
        String image;

        int index;

        public void setIndex(int index) {
            this.index = index;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }


    public interface ItemClickListener {
        void onItemClick(SortItem item);
    }


}
