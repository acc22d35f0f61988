/*
 * Rebuilds a horizontal row of round avatar views from a list of image ids, led by a fixed
 * followers icon. Each call to showAvatars clears the old row, then inflates one
 * agrees_image_avatar view per entry. Non-blank ids are loaded through ImageLoader with avatar
 * options, and blank ids fall back to a default avatar drawable.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.validate.ImageLoader;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 加入这个东西的用户头像展示
 */
public class JoinUsersAvatarLayout extends LinearLayout {

    private List<String> imageIds;
    private Context mContext;

    public JoinUsersAvatarLayout(Context context) {
        super(context);
        mContext = context;
    }

    public JoinUsersAvatarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void setImageIds(List<String> imageIds) {
        this.imageIds = imageIds;
    }

    /**
     * max caps the number of views, counting the leading icon. For five ids and max 4, the working
     * list has six entries, and the row shows the icon plus the first three avatars.
     */
    public void showAvatars(List<String> imgIds, final int defaultImgResId,
                            int max) {
        removeAllViews();
        // Children are square, sized from this layout's own height, so layout params with a
        // concrete height must be set before this call.
        int height = getLayoutParams().height;
        LayoutParams lpp = new LayoutParams(height, height);
        // The negative left margin makes every avatar after the icon overlap its neighbour by 4dp.
        // The icon keeps the layout params it was inflated with.
        lpp.setMargins(DisplayUtils.dp2px(mContext, -4.0F), 0, 0, 0);

        // The clear above has already run, so null or empty input leaves an empty row.
        if (imgIds == null || imgIds.size() <= 0) {
            return;
        }
        // Copying keeps the caller's list unchanged. The empty string inserted at index 0 reserves
        // the slot that the followers icon fills.
        imgIds = new ArrayList<String>(imgIds);
        imgIds.add(0, "");
        int count = 0;
        for (int i = 0; i < imgIds.size(); i++) {
            count += 1;
            if (count > max) {
                return;
            }
            final View view = View
                    .inflate(getContext(), R.layout.agrees_image_avatar, null);
            RoundImageView riv = (RoundImageView) view
                    .findViewById(R.id.comment_like_avatar);
            if (i == 0) {
                riv.setImageResource(R.drawable.home_feed_followers_icon);
            } else {
                String headImgId = imgIds.get(i);

                if (i != 0) {
                    view.setLayoutParams(lpp);
                }

                if (StringUtils.isNotBlank(headImgId)) {
                    ImageLoader.getInstance().displayImage(headImgId, riv, ImageLoader.getAvatarOptions());
                } else {
                    riv.setImageResource(R.drawable.default_avatar_ios7);
                }

            }
            addView(view);
        }
    }

}
