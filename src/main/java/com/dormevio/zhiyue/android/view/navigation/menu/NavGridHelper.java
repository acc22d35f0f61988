/*
 * Builds a paged grid menu from the app's columns. The constructor splits the column list into
 * pages of PAGE_SIZE and gives the pager an adapter that makes a four-column GridView of names for
 * each page. It fills the footer with one 12×12 dot per page and keeps the selected dot in step
 * with the pager. A tap on a grid cell opens that page's column through the given navigator, and
 * fitHeight sets the pager's height once a page has been laid out.
 */
package com.dormevio.zhiyue.android.view.navigation.menu;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's columns as a paged grid of names (8 a page) with one dot a page in the footer; a tap
 * opens the column through the navigator.
 */
public class NavGridHelper {
    static final int PAGE_SIZE = 8;

    final Activity activity;
    final ViewPager pager;
    final LinearLayout footer;
    final ClipNavigator navigator;
    final List<List<ClipMeta>> pages = new ArrayList<List<ClipMeta>>();

    public NavGridHelper(Activity activity, ViewPager pager, LinearLayout footer, ClipNavigator navigator) {
        this.activity = activity;
        this.pager = pager;
        this.footer = footer;
        this.navigator = navigator;
        ClipMetaList clips = ZhiyueApplication.getInstance().getModelDelegate().getAppClips();
        // With no column list there are no pages, so the pager is empty and the footer is hidden.
        if (clips != null) {
            // Each page is a subList of the column list. For 19 columns the loop takes ranges 0–8,
            // 8–16 and 16–19, giving pages of 8, 8 and 3.
            for (int i = 0; i < clips.size(); i += PAGE_SIZE)
                pages.add(clips.subList(i, Math.min(clips.size(), i + PAGE_SIZE)));
        }
        pager.setAdapter(new GridPagerAdapter());
        // Clears any dots already in the footer before adding exactly one per page.
        footer.removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(activity);
            dot.setLayoutParams(new LinearLayout.LayoutParams(12, 12));
            footer.addView(dot);
        }
        // A single page needs no dots, so the footer shows only with two or more pages.
        footer.setVisibility(pages.size() > 1 ? View.VISIBLE : View.GONE);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
        // Marks the dot for the pager's starting page.
        selectDot(0);
    }

    void selectDot(int position) {
        for (int i = 0; i < footer.getChildCount(); i++)
            footer.getChildAt(i).setBackgroundColor(i == position ? 0xff666666 : 0xffcccccc);
    }

    /** Gives the pager the height of its current page, as a pager does not wrap its content. */
    public void fitHeight() {
        // Measures the pager's first child. Before any page is added, or while that child's height
        // is still 0 before layout, nothing changes.
        View page = pager.getChildCount() > 0 ? pager.getChildAt(0) : null;
        if (page != null && page.getHeight() > 0 && pager.getLayoutParams() != null) {
            pager.getLayoutParams().height = page.getHeight();
            pager.requestLayout();
        }
    }

    class GridPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Declared final so the click listener reads this page's own list. The grid's index is
            // the index within this page, not within the whole column list.
            final List<ClipMeta> clips = pages.get(position);
            List<String> names = new ArrayList<String>();
            for (ClipMeta clip : clips)
                names.add(clip.getName());
            GridView grid = new GridView(activity);
            // Four columns with eight items per page make two rows on a full page.
            grid.setNumColumns(4);
            grid.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names));
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                    navigator.navigate(clips.get(index), true);
                }
            });
            container.addView(grid);
            // The grid itself is the page's key object, which is why isViewFromObject compares by
            // identity.
            return grid;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
