/*
 * Image view that crops its image to fill its bounds and hides itself when given no image URL.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.validate.ImageLoader;

public class HgImageView extends ImageView {
    public HgImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public HgImageView(Context context) {
        super(context);
        setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public void setImage(String image) {
        // A non-empty URL is passed to ImageLoader and the view is shown. A null or empty URL
        // collapses the view with GONE.
        if (!TextUtils.isEmpty(image)) {
            ImageLoader.getInstance().displayImage(image, this, null);
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }
}
