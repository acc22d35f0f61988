/*
 * Hides the progress bar inside a product row once that row's image load reports completion. The
 * bar is looked up in the holder's row view and is hidden whatever bitmap value is passed in.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;

class ProgressHidingImageCallback extends BitmapLoader.LoadTask.ImageLoadCallback {

	final ShopProductListActivity.ProductViewHolder holder;

	ProgressHidingImageCallback(ShopProductListActivity.ProductViewHolder productViewHolder) {
		holder = productViewHolder;
	}

	@Override
	public void onLoaded(BitmapLoader.LoadTask imageRequest, Bitmap bitmap) {
		holder.view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
	}
}
