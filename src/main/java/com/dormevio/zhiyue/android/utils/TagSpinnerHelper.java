/*
 * Fills a Spinner with the tags of one clip, found by id in the app's clip list. The first entry
 * is a home item with id "", followed by each tag. data holds the labels and tags holds the
 * matching Tag objects at the same positions, and every rebuild sets a new SpinnerItemAdapter. The
 * constructor and clear show a single blank label, while loadTags rebuilds both lists for a clip.
 * Callers then read or set the selection by tag id.
 */
package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.widget.Spinner;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta.Tag;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.activity.admin.SpinnerItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class TagSpinnerHelper {

    List<String> data;
    List<Tag> tags;
    Spinner spinner;
    Activity activity;
    ClipMetaList appClips;

    public TagSpinnerHelper(Activity activity, Spinner spinner, ClipMetaList appClips) {
        this.activity = activity;
        this.appClips = appClips;

        this.spinner = spinner;

        initData();
        // 添加空项
        data.add("");

        this.spinner.setAdapter(new SpinnerItemAdapter(activity, android.R.layout.simple_spinner_item, data.toArray(new String[data
                .size()]), activity.getLayoutInflater(), activity.getResources(), this.spinner, false));
    }

    public String getSelectedId() {
        // Positions past the end of tags, such as the blank item after the constructor or clear,
        // yield "" rather than an index error.
        return spinner.getSelectedItemPosition() >= tags.size() ? "" : tags.get(spinner.getSelectedItemPosition())
                .getId();
    }

    public String getSelectedName() {
        return spinner.getSelectedItemPosition() >= tags.size() ? "" : tags.get(spinner.getSelectedItemPosition())
                .getName();
    }

    private void initData() {
        data = new ArrayList<String>(0);
        tags = new ArrayList<ClipMeta.Tag>(0);
    }

    public void clear() {
        initData();

        // 添加空项
        data.add("");

        this.spinner.setAdapter(new SpinnerItemAdapter(activity, android.R.layout.simple_spinner_item, data.toArray(new String[data
                .size()]), activity.getLayoutInflater(), activity.getResources(), this.spinner, false));
    }

    public void loadTags(String clipId, boolean resetClickable, boolean homeCanPost) {
        // Both lists are reset first. With a blank clipId the method returns here, so the previous
        // adapter stays on the spinner while the getters return "" for every position.
        initData();

        if (StringUtils.isBlank(clipId)) {
            return;
        }

        List<Tag> clipTags = null;
        for (ClipMeta clip : appClips) {
            // appClips is iterated, so it must be non-null. An unknown clipId leaves clipTags
            // null.
            if (clip.getId().equals(clipId)) {
                clipTags = clip.getTags();
                break;
            }
        }

        String homeItem = activity.getString(R.string.post_clip_home_page);
        // Label choice: with no tags the label is post_tag_none. With tags and homeCanPost it is
        // "". With tags and no homeCanPost it is post_clip_home_page.
        if (clipTags == null || clipTags.size() == 0) {
            homeItem = activity.getString(R.string.post_tag_none);
        } else {
            if (homeCanPost) {
                homeItem = "";
            }
        }

        // 必须添加频道模块
        data.add(homeItem);

        Tag tag = new Tag();
        tag.setName(homeItem);
        tag.setId("");
        tags.add(tag);

        // 添加tag列表
        if (clipTags != null && clipTags.size() > 0) {
            for (Tag t : clipTags) {
                data.add(t.getName());
                tags.add(t);
            }
        }

        // The spinner is made clickable only when at least one tag follows the home item. For
        // example, data ["none"] has size 1, so it becomes not clickable.
        if (resetClickable) {
            if (data.size() >= 2) {
                spinner.setClickable(true);
            } else {
                spinner.setClickable(false);
            }
        }

        this.spinner.setAdapter(new SpinnerItemAdapter(activity, android.R.layout.simple_spinner_item, data.toArray(new String[data
                .size()]), activity.getLayoutInflater(), activity.getResources(), this.spinner, homeCanPost));
    }

    private int indexOfId(String id) {
        if (!StringUtils.isBlank(id)) {
            int index = 0;
            for (Tag tag : tags) {
                // The home tag's id was set to "" so this equals call never runs on a null id for
                // it. An unknown id returns 0, the home item.
                if (tag.getId().equals(id)) {
                    return index;
                }
                ++index;
            }
        }
        return 0;
    }

    public boolean hasTags() {
        // 第一项为频道首页项，其后为标签
        return tags.size() > 1;
    }

    public void setClickable(boolean clickable) {
        spinner.setClickable(clickable);
    }

    public void selectById(String id) {
        if (!StringUtils.isBlank(id)) {
            int index = indexOfId(id);
            if (index >= 0) {
                spinner.setSelection(index);
            }
        } else {
            // A blank id selects position 0, the home item.
            spinner.setSelection(0);
        }
    }

}
