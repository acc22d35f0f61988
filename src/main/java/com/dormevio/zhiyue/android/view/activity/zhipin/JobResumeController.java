/*
 * Base controller for a feed header with a tab strip. A subclass supplies the tabs through
 * buildTags, loadTags installs them and derives the sort, and saveTagState copies the selection
 * and scroll offset from the floating strip. The fragment reads and writes the public index, sort
 * and tag list, and sort must stay equal to the selected tab's sort.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.HorizontalScrollNormalListTagView;
import com.dormevio.zhiyue.android.view.fragment.zhipin.JobResumeTagClickCallback;
import com.dormevio.zhiyue.android.view.fragment.zhipin.JobResumeTagLoadCallback;
import com.dormevio.zhiyue.android.view.fragment.zhipin.ZhipinJobResumeFragment;

import java.util.ArrayList;

/**
 * Header of the zhipin feed for one role: its tab strip scrolls with the list, and the fragment's
 * floating strip takes its place (selected tab and scroll offset) once it has scrolled away.
 */
public abstract class JobResumeController {
    final Activity activity;
    final String clipId;
    final ZhipinJobResumeFragment fragment;
    private final LinearLayout headerView;
    private final HorizontalScrollNormalListTagView headerTagView;
    /**
     * Replaced by a new list on every loadTags, so keep no reference to an old one.
     */
    public ArrayList<HorizontalScrollNormalListTagView.HorizontalTagItem> tagList = new ArrayList<>();
    /** Sort of the selected tab. */
    public String sort = "0";
    /**
     * Index into tagList; loadTags resets it to 0 when it no longer fits.
     */
    public int selectedTab = 0;
    /**
     * Last scroll offset given to saveTagState, kept for the floating strip to read back.
     */
    private int tagScrollX;

    JobResumeController(Activity activity, String clipId, ZhipinJobResumeFragment fragment) {
        this.activity = activity;
        this.clipId = clipId;
        this.fragment = fragment;
        headerView = new LinearLayout(activity);
        headerView.setOrientation(LinearLayout.VERTICAL);
        headerTagView = new HorizontalScrollNormalListTagView(activity);
        headerTagView.setTextSize(17);
        // The strip is full width and 42dp tall inside the vertical header.
        headerView.addView(headerTagView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DisplayUtils.dp2px(activity, 42.0F)));
    }

    /** The tabs of this role, each with its sort; the tab's status is its index. */
    abstract void buildTags(ArrayList<HorizontalScrollNormalListTagView.HorizontalTagItem> tags);

    public View getHeaderView() {
        return headerView;
    }

    public String getDefaultSort() {
        // An empty list yields "0", the same default the sort field starts with.
        return tagList.isEmpty() ? "0" : tagList.get(selectedTab).getSort();
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    public int getTagScrollX() {
        return tagScrollX;
    }

    /** Takes over the floating strip's state, so the header strip shows the same. */
    public void saveTagState(int selectedTab, int scrollX) {
        this.selectedTab = selectedTab;
        // selectedTab must index tagList, or get throws.
        this.sort = tagList.get(selectedTab).getSort();
        tagScrollX = scrollX;
        headerTagView.setSelect(selectedTab);
        headerTagView.setHorizontalScrollX(scrollX);
    }

    /** Builds the tabs, shows them in the header and hands on to the callback. */
    public void loadTags(JobResumeTagLoadCallback callback) {
        tagList = new ArrayList<>();
        buildTags(tagList);
        // Example: tab 4 was selected and the rebuilt list has 3 tabs, so the selection falls back
        // to the first tab.
        if (selectedTab >= tagList.size()) {
            selectedTab = 0;
        }
        sort = tagList.isEmpty() ? "0" : tagList.get(selectedTab).getSort();
        // The click callback is detached while the list is set and reattached afterwards, so that
        // if setTagList reports a selection, no click reaches the fragment.
        headerTagView.setCallback(null);
        headerTagView.setTagList(tagList, selectedTab);
        headerTagView.setCallback(new JobResumeTagClickCallback(fragment));
        callback.onTagsLoaded();
    }

    /** The header holds nothing that runs while the page is hidden. */
    public void onResume() {
    }

    public void onPause() {
    }
}
