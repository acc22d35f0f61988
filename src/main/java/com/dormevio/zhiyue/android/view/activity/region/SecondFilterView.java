/*
 * Builds five drop-down filter panels inside one white FrameLayout that starts hidden, and shows
 * at most one of them over the goods list. Each panel subclass builds its view in its constructor,
 * but a view becomes a child only the first time its panel's show() runs. show() first hides every
 * child, then makes its own view and the frame visible. Taps go to separate listener classes that
 * get the panel and this view, and the price confirm calls filterListener itself. The owning
 * activity must assign the five ITABImp fields after construction. The category and region panels
 * set up their loading on their first show.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;
import com.dormevio.zhiyue.android.model.meta.second_hands.ITABImp;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.admin.SecondHandTypeManager;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Drop-down panels of the goods list: distance, trade type, price filter, category and region.
 * One panel shows at a time; a choice goes to the listener of its tab (the ITABImp switches).
 */
public class SecondFilterView extends FrameLayout {
    /**
     * The hosting activity; every child view and adapter here is created with it as context.
     */
    final Activity context;
    /**
     * The tab listeners stay null until the owner assigns them; the price confirm checks
     * filterListener for null before calling it.
     */
    ITABImp areaListener;
    ITABImp sortListener;
    ITABImp typeListener;
    ITABImp regionListener;
    ITABImp filterListener;
    final AreaFilterPanel areaPanel;
    final SortFilterPanel sortPanel;
    final TypeFilterPanel typePanel;
    final CategoryFilterPanel categoryPanel;
    final RegionFilterPanel regionPanel;

    public SecondFilterView(Activity context, String clipId) {
        super(context);
        this.context = context;
        setBackgroundColor(Color.WHITE);
        // Starts hidden; a panel's show() makes the frame visible again.
        setVisibility(GONE);
        areaPanel = new AreaFilterPanel();
        sortPanel = new SortFilterPanel();
        typePanel = new TypeFilterPanel();
        // The clip id goes only to the category panel, which keeps it.
        categoryPanel = new CategoryFilterPanel(clipId);
        regionPanel = new RegionFilterPanel();
    }

    /** Closes whichever panel is open. */
    public void hide() {
        // Hides every attached panel view, not only the open one, so no panel stays visible behind
        // another.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(GONE);
        }
        setVisibility(GONE);
    }

    /** A list of one-line rows whose text view carries the given id, for the selection marks. */
    static TextView row(Activity context, int id, String text) {
        TextView textView = new TextView(context);
        textView.setId(id);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // The minimum height is 44 dp scaled by the screen density, e.g. 88 px at density 2, while
        // the padding of 30 is in raw pixels.
        textView.setMinHeight((int) (44 * context.getResources().getDisplayMetrics().density));
        textView.setPadding(30, 0, 30, 0);
        return textView;
    }

    /**
     * Base of the panels: each subclass must assign view in its constructor, because show() reads
     * view.getParent(). position starts at 0 and is the marked row of the sort panel.
     */
    abstract class FilterPanel {
        /**
         * An explicit handle on the outer view, so code that holds only a panel can reach it.
         */
        final SecondFilterView filterView = SecondFilterView.this;
        View view;
        View selectedView;
        int position;

        void show() {
            // Closing everything first keeps only one panel visible at a time.
            hide();
            // A view is attached on its first show only. Later shows reuse the same child, since
            // adding a view that already has a parent would throw.
            if (view.getParent() == null) {
                addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            view.setVisibility(VISIBLE);
            setVisibility(VISIBLE);
        }

        void hide() {
            SecondFilterView.this.hide();
        }
    }

    /** Distance choices around the user; the id is the distance in meters, blank for any. */
    class AreaFilterPanel extends FilterPanel {
        final List<IdNameMeta> metaList = Arrays.asList(new IdNameMeta("", "不限"), new IdNameMeta("1000", "1千米"),
                new IdNameMeta("3000", "3千米"), new IdNameMeta("5000", "5千米"));

        AreaFilterPanel() {
            ListView listView = new ListView(context);
            listView.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return metaList.size();
                }

                @Override
                public Object getItem(int i) {
                    return metaList.get(i);
                }

                @Override
                public long getItemId(int i) {
                    return i;
                }

                @Override
                public View getView(int i, View convertView, ViewGroup parent) {
                    // A new row is built on each call; its title carries R.id.tv_issl_title, the
                    // same id the sub-category rows use.
                    LinearLayout item = new LinearLayout(context);
                    item.addView(row(context, R.id.tv_issl_title, metaList.get(i).getName()));
                    return item;
                }
            });
            // Taps go to SecondFilterAreaClickListener, which gets both this panel and the outer
            // view.
            listView.setOnItemClickListener(new SecondFilterAreaClickListener(this, SecondFilterView.this));
            view = listView;
        }
    }

    /** Trade types: all, selling, wanted; the position is the trade type. */
    class SortFilterPanel extends FilterPanel {
        final List<String> dataList = Arrays.asList("全部", "出售", "求购");
        final SortAdapter sortAdapter = new SortAdapter();

        SortFilterPanel() {
            ListView listView = new ListView(context);
            listView.setAdapter(sortAdapter);
            listView.setOnItemClickListener(new SecondFilterSortClickListener(this, SecondFilterView.this));
            view = listView;
        }

        class SortAdapter extends ArrayAdapter<String> {
            SortAdapter() {
                super(context, android.R.layout.simple_list_item_1, dataList);
            }

            /** Marks the chosen trade type. */
            void update(int position) {
                // Stores the choice on the panel, then redraws so getView moves the selected
                // state.
                SortFilterPanel.this.position = position;
                notifyDataSetChanged();
            }

            @Override
            public View getView(int i, View convertView, ViewGroup parent) {
                View row = super.getView(i, convertView, parent);
                // position starts at 0, so the first row 全部 shows as selected until update() picks
                // another. Here position is the outer panel's field, which update() writes.
                row.setSelected(i == position);
                return row;
            }
        }
    }

    /** Price filter: preset maximum prices, or a typed range; confirmed as a FilterState. */
    class TypeFilterPanel extends FilterPanel implements View.OnClickListener {
        /**
         * Four preset prices fill one grid row with four columns; taps on them go to
         * SecondFilterTypeClickListener.
         */
        final List<String> dataList = Arrays.asList("100", "500", "1000", "5000");
        /**
         * One FilterState lives as long as the panel and is handed out by reference on each
         * confirm, so values from earlier confirms stay in it unless overwritten.
         */
        final FilterState filterState = new FilterState();
        final EditText minInput;
        final EditText maxInput;

        TypeFilterPanel() {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            GridView grid = new GridView(context);
            grid.setNumColumns(4);
            grid.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, dataList));
            grid.setOnItemClickListener(new SecondFilterTypeClickListener(this, SecondFilterView.this));
            minInput = new EditText(context);
            minInput.setHint("最低价");
            maxInput = new EditText(context);
            maxInput.setHint("最高价");
            Button confirm = new Button(context);
            confirm.setText("确定");
            confirm.setOnClickListener(this);
            layout.addView(grid);
            layout.addView(minInput);
            layout.addView(maxInput);
            layout.addView(confirm);
            view = layout;
        }

        /** A typed range wins over a preset one; a blank minimum is 0 and a blank maximum is any. */
        @Override
        public void onClick(View v) {
            String min = minInput.getText().toString().trim();
            String max = maxInput.getText().toString().trim();
            // With both boxes blank, filterState is passed on unchanged, keeping whatever it
            // already holds.
            if (StringUtils.isNotBlank(min) || StringUtils.isNotBlank(max)) {
                try {
                    // Both numbers are parsed before either field is written, so a bad entry such
                    // as 12a leaves typeFlag and typeValue as they were. For example, min blank
                    // and max 300 give typeFlag 0 and typeValue 300, while min 50 and max blank
                    // give 50 and -1.
                    int low = StringUtils.isNotBlank(min) ? Integer.parseInt(min) : 0;
                    int high = StringUtils.isNotBlank(max) ? Integer.parseInt(max) : -1;
                    filterState.typeFlag = low;
                    filterState.typeValue = high;
                } catch (NumberFormatException e) {
                    // not a whole number in range: keep the preset choice
                }
            }
            // The panel closes before the listener runs, whether or not the input parsed.
            hide();
            if (filterListener != null) {
                filterListener.switch5(filterState);
            }
        }
    }

    /** Categories left, the sub-categories of the tapped one right (its first row is all of it). */
    class CategoryFilterPanel extends FilterPanel {
        final String clipId;
        /**
         * Second-hand types are fetched through the application's model.
         */
        final SecondHandTypeManager dataSource = new SecondHandTypeManager(ZhiyueApplication.getInstance().getModel());
        final CategoryAdapter sortAdapter = new CategoryAdapter();
        final SubCategoryAdapter subAdapter = new SubCategoryAdapter();
        View selectedCategoryView;
        int selectedPosition;
        int selectedSubPosition;
        /**
         * loaded is set before the query starts, so later shows, even during loading, never start
         * another query.
         */
        private boolean loaded;

        CategoryFilterPanel(String clipId) {
            this.clipId = clipId;
            LinearLayout layout = new LinearLayout(context);
            ListView left = new ListView(context);
            left.setAdapter(sortAdapter);
            ListView right = new ListView(context);
            right.setAdapter(subAdapter);
            layout.addView(left, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            layout.addView(right, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            view = layout;
        }

        @Override
        void show() {
            super.show();
            if (!loaded) {
                loaded = true;
                // AllSecondHandTypesQuery is given this panel, and SortLoadCallback receives its
                // result.
                new AllSecondHandTypesQuery(this, SecondFilterView.this)
                        .setCallback(new SortLoadCallback(this, SecondFilterView.this)).execute();
            }
        }

        /**
         * The holders let the click listeners reach the panel and the current list through one
         * object.
         */
        class CategoryItemHolder {
            final CategoryFilterPanel categoryPanel = CategoryFilterPanel.this;
            List<IdNameMeta> list;
        }

        class SubCategoryItemHolder {
            final CategoryFilterPanel categoryPanel = CategoryFilterPanel.this;
            List<IdNameMeta> list;
            IdNameMeta parentMeta;
        }

        class CategoryAdapter extends BaseAdapter {
            final CategoryItemHolder holder = new CategoryItemHolder();

            void setData(List<IdNameMeta> list) {
                holder.list = list;
                notifyDataSetChanged();
            }

            @Override
            public int getCount() {
                // The list has zero rows until setData supplies data, so the left list starts
                // empty.
                return holder.list == null ? 0 : holder.list.size();
            }

            @Override
            public Object getItem(int i) {
                return holder.list.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View convertView, ViewGroup parent) {
                LinearLayout item = new LinearLayout(context);
                // The inner row carries R.id.rl_iscll_item and its title carries
                // R.id.tv_iscll_title, ids a listener can look up on the row.
                item.setId(R.id.rl_iscll_item);
                item.addView(row(context, R.id.tv_iscll_title, holder.list.get(i).getName()));
                LinearLayout wrapper = new LinearLayout(context);
                wrapper.addView(item);
                // The tag holds the row position; the click listener gets the shared holder, not
                // the row's item.
                wrapper.setTag(i);
                wrapper.setOnClickListener(new SortCategoryClickListener(holder));
                return wrapper;
            }
        }

        class SubCategoryAdapter extends BaseAdapter {
            final SubCategoryItemHolder holder = new SubCategoryItemHolder();

            /**
             * Row 0 is the parent itself, followed by its subs, so a parent with 3 subs gives 4
             * rows. A fresh list is built each time, and the passed subs list is only read.
             */
            void setSubList(IdNameMeta parent, List<IdNameMeta> subs) {
                holder.parentMeta = parent;
                holder.list = new ArrayList<>();
                holder.list.add(parent);
                holder.list.addAll(subs);
                notifyDataSetChanged();
            }

            @Override
            public int getCount() {
                return holder.list == null ? 0 : holder.list.size();
            }

            @Override
            public Object getItem(int i) {
                return holder.list.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View convertView, ViewGroup parent) {
                LinearLayout item = new LinearLayout(context);
                View mark = new View(context);
                mark.setId(R.id.view_issl);
                // An 8 px wide mark view with id R.id.view_issl sits to the left of the title.
                item.addView(mark, new LinearLayout.LayoutParams(8, ViewGroup.LayoutParams.MATCH_PARENT));
                // Row 0 shows 全部 instead of the parent's name, standing for the whole category.
                item.addView(row(context, R.id.tv_issl_title, i == 0 ? "全部" : holder.list.get(i).getName()));
                item.setTag(i);
                item.setOnClickListener(new SortSubItemClickListener(holder));
                return item;
            }
        }
    }

    /** Regions near the user, page by page. */
    class RegionFilterPanel extends FilterPanel {
        /**
         * The RegionLoader is created together with the panel, before any show.
         */
        final RegionLoader regionLoader = new RegionLoader(context);
        PortalRegions regions;
        LoadMoreController<PortalRegion> loadMoreController;

        RegionFilterPanel() {
            view = new LoadMoreListView(context);
        }

        @Override
        void show() {
            super.show();
            // The controller is built on the first show only. It ties the list view to
            // RegionListAdapter and to RegionRefreshCallback, which wraps RegionLoadCallback.
            if (loadMoreController == null) {
                loadMoreController = new LoadMoreController<>(context, R.layout.item_second_region_layout,
                        (LoadMoreListView) view, null, new RegionListAdapter(this, SecondFilterView.this),
                        new RegionRefreshCallback(this, SecondFilterView.this, new RegionLoadCallback(this, SecondFilterView.this)));
            }
        }
    }
}
