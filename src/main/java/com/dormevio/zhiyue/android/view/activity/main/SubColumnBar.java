/*
 * Builds the tag bar under a feed header. update clears the tag row and hides the whole bar when
 * there are no tags. Otherwise it adds one TextView per tag, with an optional leading "all" entry.
 * Each view reports its tag id to SubColumnCallback when clicked, and the "all" entry reports
 * null.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.List;

/**
 * The bar of a column's sub-column tags under the feed header; picking one reloads the column
 * with that tag, "all" without one.
 */
public class SubColumnBar {
    final LayoutInflater inflater;
    final RelativeLayout layout;
    final ViewGroup root;
    final ImageView rightImage;
    final SubColumnCallback callback;

    SubColumnBar(LayoutInflater inflater, RelativeLayout layout, ViewGroup root, ImageView rightImage,
                 SubColumnCallback callback) {
        this.inflater = inflater;
        this.layout = layout;
        this.root = root;
        this.rightImage = rightImage;
        this.callback = callback;
    }

    /**
     * @param screenWidth        tags share this width when they fit in it
     * @param addAllButton       an "all" tag comes first
     * @param neighbourToolbar   the right image (area choice) shows
     * @param selectedTag        id of the current tag, null for all
     */
    public void update(List<ClipMeta.Tag> tags, int screenWidth, boolean addAllButton, boolean neighbourToolbar,
                       String selectedTag) {
        // The old tag views are removed first, so repeated updates never stack rows, including
        // when the bar then hides.
        root.removeAllViews();
        // A null or empty list hides the whole layout, right image included, and adds no views.
        if (tags == null || tags.isEmpty()) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        // The right image is set on every update, so it follows the latest neighbourToolbar flag.
        rightImage.setVisibility(neighbourToolbar ? View.VISIBLE : View.GONE);
        int count = tags.size() + (addAllButton ? 1 : 0);
        // Each tag's minimum width is the screen width divided by at most five. For example, 720
        // px with 3 tags plus "all" gives 720/4 = 180, and 8 tags give 720/5 = 144, so the later
        // tags run past the screen. count is at least 1 here because tags is not empty.
        int minWidth = screenWidth / Math.min(count, 5);
        // "all" shows as selected when selectedTag is blank, so a null current tag highlights it.
        if (addAllButton)
            addTag("全部", null, StringUtils.isBlank(selectedTag), minWidth);
        for (ClipMeta.Tag tag : tags)
            addTag(tag.getName(), tag.getId(), StringUtils.equals(tag.getId(), selectedTag), minWidth);
    }

    /**
     * Builds plain TextViews in code, sized only by minWidth and marked selected through the
     * view's selected state.
     */
    private void addTag(String name, final String tagId, boolean selected, int minWidth) {
        TextView view = new TextView(inflater.getContext());
        view.setText(name);
        view.setMinWidth(minWidth);
        view.setSelected(selected);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tagId is captured per view, so each view reports its own id; the "all" view
                // reports null.
                callback.onTagSelected(tagId);
            }
        });
        root.addView(view);
    }
}
