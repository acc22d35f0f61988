/*
 * Finds each child view of a dating card once by id and keeps it in a final field, so an adapter
 * can bind data without repeated lookups. The constructor also sets the tag row's visibility,
 * wraps that row in a TagView, and resizes the photo when a positive width is given. TagView
 * rebuilds the row from a tag list on every setData call.
 */
package com.dormevio.zhiyue.android.adapter.jiaoyou;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouTagsBean;

import java.util.List;

/**
 * Views of one dating (交友) card: the photo with its photo-count badge, name, gender, age, area,
 * description, like marks and the tag row. The photo is shown square at the card width.
 */
public class JiaoyouCardHolder {

    public final View root;
    public final ImageView avatarView;
    public final View countBadge;
    public final TextView countText;
    public final TextView name;
    public final TextView areaText;
    public final TextView descText;
    public final TextView ageText;
    public final ImageView genderIcon;
    public final ImageView superLikeIcon;
    public final ImageView likeIcon;
    public final View cardBackground;
    public final View likeBackground;
    public final TagView tagView;
    /**
     * Fixed at construction; the holder does not change it if the card later moves in its list.
     */
    public final int position;

    /**
     * @param cardWidth  width of the card in px; the photo is cardWidth x cardWidth (0 leaves it)
     * @param tagSpacing space between tags in px
     * @param tagPadding horizontal padding inside a tag in px
     * @param showTags   whether the tag row is shown
     * @param position   index of the card in its list
     */
    public JiaoyouCardHolder(View view, int cardWidth, int tagSpacing, int tagPadding, boolean showTags,
                             int position) {
        this.root = view;
        this.position = position;
        // The casts assume these ids point at views of the named types; any other type throws
        // ClassCastException while the holder is being built.
        avatarView = (ImageView) view.findViewById(R.id.iv_ijm_avatar);
        countBadge = view.findViewById(R.id.ll_ijm_count);
        countText = (TextView) view.findViewById(R.id.tv_ijm_count);
        name = (TextView) view.findViewById(R.id.tv_ijm_name);
        areaText = (TextView) view.findViewById(R.id.tv_ijm_area);
        descText = (TextView) view.findViewById(R.id.tv_ijm_desc);
        ageText = (TextView) view.findViewById(R.id.tv_ijm_age);
        genderIcon = (ImageView) view.findViewById(R.id.iv_ijm_gender);
        superLikeIcon = (ImageView) view.findViewById(R.id.iv_ijm_superlike_mark);
        likeIcon = (ImageView) view.findViewById(R.id.iv_ijm_like_mark);
        cardBackground = view.findViewById(R.id.ll_ijm_card);
        likeBackground = view.findViewById(R.id.fl_ijm_like_back);
        // The tag row must exist in the layout, because its visibility is set at once and a
        // missing view would throw NullPointerException.
        LinearLayout tags = (LinearLayout) view.findViewById(R.id.ll_ijm_tags);
        tags.setVisibility(showTags ? View.VISIBLE : View.GONE);
        // TagView is built even when showTags is false, so setData still fills a row that stays
        // hidden.
        tagView = new TagView(tags, tagSpacing, tagPadding);
        // Example: cardWidth 540 makes the photo 540 by 540 px. A value of 0 or less keeps the
        // size the layout gives it.
        if (cardWidth > 0) {
            ViewGroup.LayoutParams params = avatarView.getLayoutParams();
            params.width = cardWidth;
            params.height = cardWidth;
            avatarView.setLayoutParams(params);
        }
    }

    /** A row of tag labels. */
    public static class TagView {
        final LinearLayout container;
        final int spacing;
        final int padding;

        TagView(LinearLayout container, int spacing, int padding) {
            this.container = container;
            this.spacing = spacing;
            this.padding = padding;
        }

        /** Shows one label per tag; null or empty hides the row's content. */
        public void setData(List<JiaoYouTagsBean> tags) {
            // Clearing first lets the same holder be rebound with a new list without old labels
            // piling up.
            container.removeAllViews();
            if (tags == null) {
                return;
            }
            Context context = container.getContext();
            for (JiaoYouTagsBean tag : tags) {
                // A skipped tag adds neither a label nor a gap.
                if (tag == null || tag.getName() == null || tag.getName().length() == 0) {
                    continue;
                }
                TextView label = new TextView(context);
                label.setText(tag.getName());
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                // Vertical padding is a quarter of the horizontal padding by integer division:
                // padding 16 gives 16, 4, 16, 4, and padding 3 gives 3, 0, 3, 0.
                label.setPadding(padding, padding / 4, padding, padding / 4);
                label.setBackgroundResource(R.drawable.shape_h0_2);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The margin depends on how many labels are already added, not on the loop index,
                // so a skipped first tag leaves no leading gap.
                if (container.getChildCount() > 0) {
                    params.leftMargin = spacing;
                }
                container.addView(label, params);
            }
        }
    }
}
