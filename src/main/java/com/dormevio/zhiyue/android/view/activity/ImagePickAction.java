/*
 * JavaScript bridge action named upload that lets the page pick images or a video and then uploads
 * them. execute builds the ImagePicker and its ImagePicker2 dialog on first use, and the picked
 * drafts come back through onActivityResult. The drafts are then routed by type: images go through
 * DraftSubmitTask with ImagePickCallback, and a video goes through VideoDraftUploader with
 * DraftUploadListener. Those helpers read activity, webView and zhiyueModel directly, and they
 * share progressDialog with this class, showing and dismissing it.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.service.draft.VideoDraftUploader;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;

import java.util.ArrayList;
import java.util.List;

public class ImagePickAction extends JsAction {
	static String uploadType = "upload";
	static int typeId = 0;

	Activity activity;
	WebView webView;
	/**
	 * width and height are handed to ImagePicker only when the picker is first created, so later
	 * changes to them do not reach an existing picker.
	 */
	int width;
	int height;
	/**
	 * Menu labels that are passed to the picker dialog on every execute.
	 */
	CharSequence[] pickerItems = { "拍摄", "从相册中选" };
	ImagePicker2 pickerDialog;
	ImagePicker imagePicker;
	Dialog progressDialog;
	ZhiyueModel zhiyueModel;

	public ImagePickAction(Activity activity, WebView webView, int width, int height) {
		super(uploadType, typeId);
		this.activity = activity;
		this.webView = webView;
		this.width = width;
		this.height = height;
		zhiyueModel = ZhiyueApplication.getInstance().getModelDelegate();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// imagePicker is assigned only in execute, so this call relies on execute having run
		// before any result arrives.
		List<ImageDraftImpl> drafts = imagePicker.handleResult(requestCode, resultCode, data);
		if (drafts != null) {
			// If the first draft is typed IMAGE, the whole list is submitted as images. Any other
			// type is treated as a video.
			if(drafts == null || drafts.size() == 0 || drafts.get(0).getType() == ImageDraftImpl.TYPE.IMAGE) {
				// 图片上传
				submitDrafts(drafts);
			}else {
				//视频上传
				uploadDrafts(drafts);
			}
			
		}
	}

	@Override
	public void execute() {
		// The picker and its dialog are built once and then reused on later calls.
		if (pickerDialog == null) {
			imagePicker = new ImagePicker(activity, ZhiyueApplication.getInstance().getDraftStore(), width, height,
					true);
			pickerDialog = new ImagePicker2(activity, imagePicker);
		}
		// Each call passes 9 and a new empty draft list, so picks from earlier calls are not
		// carried over.
		pickerDialog.showPickerWithItems(true, 9, new ArrayList<ImageDraftImpl>(), pickerItems);
	}

	public void submitDrafts(List<ImageDraftImpl> drafts) {

		// Null or empty lists are ignored, so no task starts and no spinner appears.
		if (drafts == null || drafts.size() == 0) {
			return;
		}
		new DraftSubmitTask(ImagePickAction.this, drafts).setCallback(new ImagePickCallback(ImagePickAction.this))
				.execute();
	}

	public void uploadDrafts(List<ImageDraftImpl> drafts) {
		if (drafts == null || drafts.size() == 0) {
			return;
		}
		// The spinner is created once and shared with ImagePickCallback, which also creates it if
		// it is missing. It is made non-cancelable, so a touch or the back key cannot close it
		// during the upload.
		if (progressDialog == null) {
			progressDialog = CuttDialogs.createLoadingSpinnerDialog(activity);
		}
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(false);
		progressDialog.show();
		// Only the first draft is uploaded, even if more than one was picked.
		new VideoDraftUploader(activity, drafts.get(0), new DraftUploadListener(ImagePickAction.this)).upload();
	}
}
