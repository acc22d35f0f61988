/*
 * Shows an action sheet for choosing images and hands each tap to a click listener that calls the
 * shared ImagePicker. The many show methods fill in defaults and funnel into
 * showPickerAtWithItems: a 0/0 size limit, no cancel listener and the default items. In
 * multi-image mode they instead build a sheet with an album item and a cancel item. Each show
 * stores the new sheet in dialog, which the listeners later dismiss.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.view.widget.ActionSheet;

import java.util.List;

public class ImagePicker2 {

	final Activity activity;

	/**
	 * Index order matters: ImagePickerClickListener treats position 0 as the camera action and
	 * position 1 as the album action.
	 */
	final CharSequence[] defaultItems = new CharSequence[] { "拍照", "从相册中选" };

	/**
	 * Overwritten on every show, so it always refers to the latest sheet; the click listeners
	 * dismiss through it.
	 */
	Dialog dialog;

	final ImagePicker imageManager;

	public ImagePicker2(Activity activity, ImagePicker imageManager) {
		this.activity = activity;
		this.imageManager = imageManager;
	}

	public void showPicker(boolean crop, final int maxcount, final List<ImageDraftImpl> configListener) {
		showPickerAtWithListener(crop, maxcount, 0, 0, configListener, null);
	}

	public void showPickerWithItems(boolean crop, final int maxcount, final List<ImageDraftImpl> configListener, CharSequence[] items) {
		showPickerAtWithItems(crop, maxcount, 0, 0, configListener, null, items);
	}

	public void showPickerWithListener(boolean crop, final int maxcount, final List<ImageDraftImpl> configListener, DialogInterface.OnCancelListener cancelListener) {
		showPickerAtWithListener(crop, maxcount, 0, 0, configListener, cancelListener);
	}

	public void showPickerAt(boolean crop, final int maxcount, int widthLimit, int heightLimit, final List<ImageDraftImpl> configListener) {
		showPickerAtWithListener(crop, maxcount, widthLimit, heightLimit, configListener, null);
	}

	public void showPickerAtWithListener(boolean crop, final int maxcount, int widthLimit, int heightLimit, final List<ImageDraftImpl> configListener,
			DialogInterface.OnCancelListener cancelListener) {
		showPickerAtWithItems(crop, maxcount, widthLimit, heightLimit, configListener, cancelListener, null);
	}

	/**
	 * Passing null items selects defaultItems; custom items are still dispatched by position, so
	 * only the first two positions do anything.
	 */
	public void showPickerAtWithItems(boolean crop, final int maxcount, int widthLimit, int heightLimit, final List<ImageDraftImpl> configListener, DialogInterface.OnCancelListener cancelListener,
			CharSequence[] items) {
		if (items == null) {
			items = defaultItems;
		}

		dialog = ActionSheet.create(activity, activity.getLayoutInflater(), activity.getString(R.string.btn_select_pic), items, new ImagePickerClickListener(this, configListener, widthLimit,
				heightLimit, crop, maxcount), cancelListener);

		dialog.show();
	}

	public void showPickerWithMode(boolean crop, final int maxcount, final List<ImageDraftImpl> configListener, boolean multiImageMode) {
		showPickerAtWithMode(crop, maxcount, 0, 0, configListener, multiImageMode, null);
	}

	/**
	 * With multiImageMode false this is the same as showPickerAtWithListener; otherwise the
	 * sheet's position 0 opens the album and position 1 only dismisses.
	 */
	public void showPickerAtWithMode(boolean crop, final int maxcount, int widthLimit, int heightLimit, final List<ImageDraftImpl> configListener, boolean multiImageMode,
			DialogInterface.OnCancelListener cancelListener) {
		if (!multiImageMode) {
			showPickerAtWithListener(crop, maxcount, widthLimit, heightLimit, configListener, cancelListener);
		} else {
			CharSequence[] items = new CharSequence[] { "从相册中选", "取消" };
			dialog = ActionSheet.create(activity, activity.getLayoutInflater(), activity.getString(R.string.btn_select_pic), items, new ImagePickerAltClickListener(this, widthLimit, heightLimit,
					crop, maxcount, configListener), cancelListener);
			dialog.show();
		}
	}
}
