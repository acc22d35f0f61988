/*
 * Glide listener that sets the avatar view's width from the loaded bitmap's aspect ratio, scaled
 * against 14 dp. Load failures are left to Glide's default handling.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dormevio.zhiyue.android.utils.DisplayUtils;

class ImageWidthListener implements RequestListener<String, Bitmap> {
    final UserProfileView profile;


    ImageWidthListener(final UserProfileView userProfileView) {
        profile = userProfileView;
    }

    @Override
    public boolean onException(Exception e, String model, Target<Bitmap> target,
                               boolean isFirstResource) {
        // Returning false lets Glide go on with its usual error handling.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, String model,
                                   Target<Bitmap> target, boolean isFromMemoryCache,
                                   boolean isFirstResource) {
        if (null != resource) {
            // Bitmaps with a zero side are skipped, which also keeps the division below off a zero
            // height.
            if (resource.getWidth() > 0 && resource.getHeight() > 0) {
                // The width is the bitmap's width divided by its height, times 14 dp in pixels.
                // For example, a 200×100 bitmap at density 3 gives 2 × 42 = 84 px; the int cast
                // drops any fraction.
                int newWidth = (int) (resource.getWidth() * 1.0f / resource
                        .getHeight() * DisplayUtils.dp2px(
                        profile.avatarView.getContext(), 14));
                ViewGroup.LayoutParams lp = profile.avatarView
                        .getLayoutParams();
                lp.width = newWidth;
            }
        }
        // Returning false lets Glide still deliver the bitmap to its target.
        return false;
    }
}
