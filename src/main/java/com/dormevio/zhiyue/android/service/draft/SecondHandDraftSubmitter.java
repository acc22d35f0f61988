/*
 * Submits a second-hand listing draft: uploads each image that has a path, appends "[image=id]"
 * markers to the post text, keeps the first id as the image id, and sends all listing fields in
 * one SecondHandSubmitter call.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ImagePostResult;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.List;

public class SecondHandDraftSubmitter implements DraftUploader {

	ZhiyueModel zhiyueModel;
	ImageUploader imageUploader;
	SecondHandSubmitter secondHandSubmitter;

	@Override
	public java.lang.Object upload(Draft draft) {
		return submit(draft);
	}

	public SecondHandDraftSubmitter(ZhiyueModel zhiyueModel) {
		this.zhiyueModel = zhiyueModel;
		imageUploader = new ImageUploader(
				zhiyueModel.getSystemManagers().getUploadCacheDir().getAbsolutePath(),
				new com.dormevio.zhiyue.android.utils.upload.ImageUploadHelper(zhiyueModel));
		secondHandSubmitter = new SecondHandSubmitter(zhiyueModel);
	}

	/**
	 * 提交数据到服务器，并返回值
	 */
	public ActionMessage submit(Draft draft) {
		SecondHandTougaoDraft sdraft = (SecondHandTougaoDraft) draft;

		String imageId = null;
		String imageText = "";
		List<ImageDraftImpl> images = sdraft.getImages();
		if (images != null) {
			for (ImageDraftImpl image : images) {
				// Images with a null path are skipped and add no marker.
				if (image.getPath() != null) {
					ImagePostResult result = imageUploader.upload(image).result;
					// A nonzero code returns the server's message at once and nothing is
					// submitted.
					if (result != null
							&& result.getActionMessage().getCode() == 0) {
						imageText += "[image="
								+ result.getActionMessage().getMessage()
								+ "]\n";
						if (imageId == null) {
							imageId = result.getActionMessage().getMessage();
						}
					} else {
						// Reached also when result is null, which then returns null.
						return result != null ? result.getActionMessage() : null;
					}
				}
			}
		}

		String remark = sdraft.getPostText();
		// 1 when a contact with a non-blank name is present, otherwise 0, including when there is
		// no contact.
		int hasCotactflag = sdraft.getContact()!=null&& StringUtils.isNotBlank(sdraft.getContact().getName())?1: 0;

		// The body is the text followed by the markers: text "hi" and one id "a" give
		// "hi[image=a]\n"; with no images imageId stays null.
		ActionMessage action = secondHandSubmitter.submit(remark + imageText,
				imageId, "0", sdraft.getTitle(), "", sdraft.getLoc(),
				sdraft.getTarget(), hasCotactflag, sdraft.getTagId(),
				sdraft.getEntry(), sdraft.getIssueId(), sdraft.getTypeId(),
				String.valueOf(sdraft.getTradeType()), sdraft.getSalePrice(),
				sdraft.getOldPrice(), sdraft.getQualityLevel());

		return action;
	}

}
