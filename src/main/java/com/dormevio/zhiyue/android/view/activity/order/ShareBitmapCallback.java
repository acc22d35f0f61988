/*
 * Completes a share started by ShareClickListener: once the product image load finishes, it opens
 * the share dialog with that bitmap and with the share text, description, name, code and URL read
 * from the order's data map.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;

class ShareBitmapCallback extends BitmapLoader.LoadTask.ImageLoadCallback {
    final ShareClickListener outer;

    ShareBitmapCallback(ShareClickListener shareClickListener) {
        this.outer = shareClickListener;
    }

    @Override
    public void onLoaded(BitmapLoader.LoadTask loadTask, Bitmap bitmap) {
        // fall back to the app icon when the product image could not be loaded
        if (bitmap == null) {
            // The launcher icon is expected to be a BitmapDrawable so its bitmap can be taken
            // directly.
            bitmap = ((BitmapDrawable) this.outer.holder.adapter.activity.getActivity().getResources().getDrawable(R.drawable.ic_launcher)).getBitmap();
        }
        // The dialog is opened from the load callback, so it appears only after the image request
        // finishes.
        CuttDialogs.showShareDialog((ZhiyueApplication) this.outer.holder.adapter.activity.getActivity().getApplication(), this.outer.holder.adapter.activity.getActivity(), this.outer.holder.adapter.activity.getLayoutInflater(), this.outer.holder.adapter.activity.getActivity().getString(R.string.title_share_group_dialog), (String) this.outer.meta.getData().get("shareText"), (String) this.outer.meta.getData().get("shareDesc"), (String) this.outer.meta.getData().get("shareName"), (String) this.outer.meta.getData().get("shareCode"), (String) this.outer.meta.getData().get("shareUrl"), bitmap);
    }
}
