/*
 * Builds one tag item per tab of the column's ClipMeta and selects the tab whose sort matches the
 * current one. Both the header bar and the floating bar get the same items and this listener.
 * updateScroll records whether the list has scrolled past the header's sort row and shows or hides
 * the floating bar to match. onTabSelected stores the new sort and uses that flag to tell the
 * listener whether to keep the position or scroll over the body.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;
import android.widget.AbsListView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListTagView;

import java.util.ArrayList;
import java.util.List;

/**
 * The sort tabs of a column (its ClipMeta tabs): one row in the list header and a floating copy
 * shown once the header row has scrolled away. Picking a tab changes the sort and tells the
 * listener how the reloaded list should scroll.
 */
public class TagSortController implements NormalListTagView.OnTabSelectedListener {

    public interface TagSortListener {
        void onSortTop();

        void onSortKeep();

        void onSortOverBody();
    }

    final NormalListTagView floatingBar;
    final NormalListTagView headerBar;
    final TagSortListener listener;
    final View floatingView;
    String sort;
    /**
     * Set by updateScroll; false until the first scroll report.
     */
    boolean floating;

    public TagSortController(NormalListTagView floatingBar, NormalListTagView headerBar, String clipId, String sort,
                             TagSortListener listener, View floatingView) {
        this.floatingBar = floatingBar;
        this.headerBar = headerBar;
        this.sort = sort;
        this.listener = listener;
        this.floatingView = floatingView;
        ArrayList<NormalListTagView.TagItem> items = new ArrayList<>();
        // If no tab matches the sort, or there are no tabs, the first entry stays selected.
        int selected = 0;
        List<ClipMeta.Tab> tabs = getTabs(clipId);
        for (int i = 0; tabs != null && i < tabs.size(); i++) {
            items.add(new NormalListTagView.TagItem(i, tabs.get(i).getName(), tabs.get(i).getSort()));
            if (StringUtils.equals(sort, tabs.get(i).getSort()))
                selected = i;
        }
        // Either bar may be null; each non-null bar gets the same items, selection and callback.
        for (NormalListTagView bar : new NormalListTagView[]{floatingBar, headerBar}) {
            if (bar != null) {
                bar.setTags(items, selected);
                bar.setCallback(this);
            }
        }
    }

    private static List<ClipMeta.Tab> getTabs(String clipId) {
        ClipMetaList clips = ZhiyueApplication.getInstance().getModelDelegate().getAppClips();
        // Null when the app has no clip list or does not know the id, which leaves both bars
        // without tabs.
        ClipMeta clip = clips == null ? null : clips.getClip(clipId);
        return clip == null ? null : clip.getTabs();
    }

    @Override
    public void onTabSelected(int index, String tagId) {
        sort = tagId;
        // A pick made while the floating bar is showing asks for the scroll over the body;
        // otherwise the list keeps its place.
        if (floating)
            listener.onSortOverBody();
        else
            listener.onSortKeep();
    }

    public String getSort() {
        return sort;
    }

    /** Shows the floating tabs while the list is scrolled past the header row at sortIndex. */
    public void updateScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount,
                             int sortIndex, View header) {
        // A negative sortIndex keeps the bar hidden; with sortIndex 2, a first visible row of 2 or
        // more shows it and 1 hides it.
        floating = sortIndex >= 0 && firstVisibleItem >= sortIndex;
        // floatingView, when given, is shown and hidden in place of the bar itself.
        View bar = floatingView != null ? floatingView : floatingBar;
        if (bar != null)
            bar.setVisibility(floating ? View.VISIBLE : View.GONE);
    }

    /** The tabs have nothing running while the list is hidden. */
    public void onPause() {
    }

    public void onResume() {
    }
}
