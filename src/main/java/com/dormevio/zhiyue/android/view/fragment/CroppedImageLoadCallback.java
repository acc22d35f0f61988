/*
 * Passes the loaded bitmap to the fragment's upload, and treats a false result the same as a load
 * failure.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.validate.ImageLoader;

/**
 * The cropped image, loaded from its Uri, is uploaded as the avatar.
 */
class CroppedImageLoadCallback implements ImageLoader.LoadCallback {
    final FragmentGuidePortrait fragment;

    CroppedImageLoadCallback(FragmentGuidePortrait fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(Bitmap bitmap) {
        // A false result from uploadBitmap counts as a failure, so both paths end in the same
        // toast.
        if (!fragment.uploadBitmap(bitmap)) {
            onFailed();
        }
    }

    @Override
    public void onFailed() {
        // The fragment may be detached when the load ends. In that case the toast is skipped.
        if (fragment.getActivity() != null) {
            ToastUtils.show(fragment.getActivity(), "截取图片失败");
        }
    }
}
