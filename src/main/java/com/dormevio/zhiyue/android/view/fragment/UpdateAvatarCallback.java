/*
 * Handles the end of an avatar upload. If the fragment is still attached and the upload returned a
 * non-blank url, the url is stored on the fragment, set on the app model's user and loaded into
 * the portrait view.
 */
package com.dormevio.zhiyue.android.view.fragment;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.validate.ImageLoader;
import com.dormevio.zhiyue.android.view.task.AvatarUploadTask;

/**
 * The uploaded avatar becomes the user's and shows on the page.
 */
class UpdateAvatarCallback implements AvatarUploadTask.Callback {
    final FragmentGuidePortrait fragment;

    UpdateAvatarCallback(FragmentGuidePortrait fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUploaded(Exception e, String avatarUrl) {
        // A detached fragment stops here, with no toast and no user update.
        if (fragment.getActivity() == null) {
            return;
        }
        // An exception and a blank url both count as failure.
        if (e != null || StringUtils.isBlank(avatarUrl)) {
            ToastUtils.show(fragment.getActivity(), "上传头像失败");
            return;
        }
        // The fragment field, the user model and the image view are updated in that order.
        fragment.avatarUrl = avatarUrl;
        ZhiyueApplication.getInstance().getModel().getUser().setAvatar(avatarUrl);
        ImageLoader.getInstance().displayImage(avatarUrl, fragment.portraitView);
    }
}
