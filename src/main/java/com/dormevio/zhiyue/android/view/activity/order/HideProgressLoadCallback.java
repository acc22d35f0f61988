/*
 * Image-load callback that removes the loading spinner nested in the view passed to it once the
 * bitmap loader calls back.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;

/**
 * Hides the progress bar of the associated image view.
 */
class HideProgressLoadCallback extends BitmapLoader.LoadTask.ImageLoadCallback {

    HideProgressLoadCallback(ProductDetailPresenter owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onLoaded(BitmapLoader.LoadTask loadRequest, Bitmap bitmap) {
        // The bitmap is not checked, so a failed load also hides the spinner. The lookup is
        // relative to the stored view, not the activity, so several images can each hide their own
        // bar.
        view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
    }

    final ProductDetailPresenter owner;
    final View view;
}
