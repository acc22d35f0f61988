/*
 * Submits a post draft: uploads its images in order, joins the returned ids with semicolons, then
 * sends the post id, text, targets and image list through PostSubmitter.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ImagePostResult;
import com.dormevio.zhiyue.android.model.meta.draft.PostDraft;

public class PostDraftSubmitter implements DraftUploader {

	ZhiyueModel zhiyueModel;
	ImageUploader imageUploader;
	PostSubmitter postSubmitter;

	@Override
	public java.lang.Object upload(Draft draft) {
		return submit(draft);
	}

	public PostDraftSubmitter(ZhiyueModel zhiyueModel) {
		this.zhiyueModel = zhiyueModel;
		imageUploader = new ImageUploader(
				zhiyueModel.getSystemManagers().getUploadCacheDir().getAbsolutePath(),
				new com.dormevio.zhiyue.android.utils.upload.ImageUploadHelper(zhiyueModel));
		postSubmitter = new PostSubmitter(zhiyueModel);
	}

	/**
	 * 提交数据到服务器，并返回值
	 */
	public ActionMessage submit(Draft draft) {
		String images = "";
		PostDraft pdraft = (PostDraft) draft;
		if (pdraft.getImages() != null) {
			for (ImageDraftImpl image : pdraft.getImages()) {
				ImagePostResult result = imageUploader.upload(image).result;
				// Any failed image stops submission with code 1 and a fixed message, so the post
				// is never sent with only part of its images.
				if (result != null && result.getActionMessage().getCode() == 0) {
					images += result.getActionMessage().getMessage() + ";";
				} else {
					return new ActionMessage(1, "图片上传失败");
				}
			}
		}

		// The trailing semicolon is kept: ids "a" and "b" are sent as "a;b;", and with no images
		// the list is empty.
		return postSubmitter.submit(pdraft.getId(), images, pdraft.getPostText(), pdraft.getTargets());
	}

}
