/*
 * Bitmap-load callback for the shop icon. It shows a rounded copy of the loaded bitmap, or the
 * bitmap itself if rounding fails. It frees the icon's previous bitmap and hides the shop icon
 * progress bar.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapUtils;

/**
 * Shop icon image load callback.
 */
class ShopIconLoadCallback extends BitmapLoader.LoadTask.ImageLoadCallback {

    ShopIconLoadCallback(ProductDetailPresenter owner, ImageView iconView) {
        this.owner = owner;
        this.iconView = iconView;
    }

    @Override
    public void onLoaded(BitmapLoader.LoadTask loadRequest, Bitmap bitmap) {
        // When the bitmap is null, nothing happens and the progress bar stays visible.
        if (bitmap != null) {
            Bitmap roundBitmap = BitmapUtils.toRoundBitmap(bitmap);

            // Recycle bitmap before displaying new one.
            BitmapRecycler.recycle(iconView);

            // If round bitmap can be created, recycle original bitmap.
            if (roundBitmap != null) {
                iconView.setImageBitmap(roundBitmap);
                // The original is freed only when the rounded copy is displayed. In the other
                // branch the original is what the view shows, so it must not be recycled.
                bitmap.recycle();
            } else {
                iconView.setImageBitmap(bitmap);
            }
            owner.activity.findViewById(R.id.shop_icon_progress_bar).setVisibility(View.GONE);
        }
    }

    final ProductDetailPresenter owner;
    final ImageView iconView;
}
