/*
 * Builds the avatar step of the guide. It shows the current user's avatar in a 130 dp round view,
 * and a tap opens an image-source dialog. Picked images return to onActivityResult under request
 * code 207 or 208 and go to a 120 by 120 crop under code 209. If the crop returns a bitmap,
 * uploadBitmap sends it through AvatarUploadTask with UpdateAvatarCallback. If only a URI returns,
 * it is loaded through ImageLoader with CroppedImageLoadCallback.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.validate.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.ImagePickerUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.ImagePicker;
import com.dormevio.zhiyue.android.view.activity.ImageSourceDialog;
import com.dormevio.zhiyue.android.view.task.AvatarUploadTask;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.util.List;

@NBSInstrumented
public class FragmentGuidePortrait extends FragmentGuideBase {

	RoundImageView portraitView;
	String avatarUrl;

	ImagePicker imagePicker;
	ImageSourceDialog portraitUploader;

	@Override
	protected void setupContent(FrameLayout fl, TextView tv) {
		super.setupContent(fl, tv);
		tv.setText("设置头像让更多人记住你");

		View v = View.inflate(getActivity(), R.layout.content_fragment_portrait, null);

		// The listener covers the whole inflated content, not only the image.
		v.setOnClickListener(new PortraitPickClickListener(this));
		portraitView = (RoundImageView) v.findViewById(R.id.riv_cfp_portrait);

		ZhiyueModel zhiyueModel = ZhiyueApplication.getInstance().getModelDelegate();
		if (null != zhiyueModel) {
			User userInfo = zhiyueModel.getUser();
			if (null != userInfo) {
				String avatar = userInfo.getAvatar();
				if (!TextUtils.isEmpty(avatar)) {
					ImageLoader.getInstance().displayImage(avatar, portraitView);
				}
			}
		}

		initPortraitHelpers();

		FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(DisplayUtils.dp2px(getActivity(), 130.0F),
				DisplayUtils.dp2px(getActivity(), 130.0F));
		p.gravity = Gravity.CENTER;

		fl.addView(v, p);
	}

	private void initPortraitHelpers() {
		imagePicker = new ImagePicker(getActivity(), ZhiyueApplication.getInstance().getDraftStore(),
				207, 208);
		portraitUploader = new ImageSourceDialog(getActivity(), imagePicker);
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Stops before touching the picker or showing toasts once the fragment is detached or its
		// activity is finishing.
		if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
			return;
		}

		switch (requestCode) {
		case 207:
		case 208:
			if (resultCode == Activity.RESULT_OK) {
				List<ImageDraftImpl> imgDrafts = imagePicker.handleResult(requestCode, resultCode, data);
				if (imgDrafts != null) {
					// Each picked draft starts its own crop; a null entry shows a pick-failed
					// toast instead.
					for (ImageDraftImpl img : imgDrafts) {
						if (img != null) {
							// 调用图片裁剪程序
							Uri uri = Uri.fromFile(new File(img.getPath()));
							ImagePickerUtils.startCrop(getActivity(), uri, 120, 120, 209);
						} else {
							ToastUtils.show(getActivity(), "选择图片失败");
						}
					}
				}
			}
			break;
		case 209:
			if (data != null) {
				Bundle bundle = data.getExtras();
				final Uri uri = data.getData();
				// When extras are present, the URI is not tried, even if the bitmap turns out to
				// be null.
				if (bundle != null) {
					Bitmap bitmap = bundle.getParcelable("data");
					if (uploadBitmap(bitmap)) {
						return;
					}
				} else {
					if (uri != null && StringUtils.isNotBlank(uri.toString())) {
						try {
							// Any exception here is swallowed, and the code falls through to the
							// failure toast.
							ImageLoader.getInstance().displayImage(getContext(), uri.toString(), new CroppedImageLoadCallback(this));
							return;
						} catch (Exception e) {
						}
					}
				}
			}

			// Every 209 path that did not return ends here: no data, a null bitmap, a blank URI or
			// a failed load.
			ToastUtils.show(getActivity(), "截取图片失败");

			break;
		default:
			break;
		}
	}

	final boolean uploadBitmap(Bitmap bitmap) {
		if (bitmap != null) {
			AvatarUploadTask uploader = new AvatarUploadTask(ZhiyueApplication.getInstance().getModelDelegate(),
					bitmap, ZhiyueApplication.getInstance().getDraftStore().getImageDir(), false)
					.setCallback(new UpdateAvatarCallback(this));

			Void[] params = new Void[0];
			// When the task is an AsyncTask, it runs through the trace instrumentation's execute;
			// otherwise it runs through its own execute, with no parameters in either case.
			if (!(uploader instanceof AsyncTask)) {
				uploader.execute(params);
			} else {
				NBSAsyncTaskInstrumentation.execute((AsyncTask) uploader, params);
			}

			// True means the upload started, not that it finished. A null bitmap returns false, so
			// the caller shows the failure toast.
			return true;
		}

		return false;
	}
}
