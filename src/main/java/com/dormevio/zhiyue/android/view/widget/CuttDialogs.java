/*
 * Builds and displays modal Android Dialogs from inflated layouts. Each one fills its text views,
 * switches views between visible and gone, and attaches listener objects that receive the dialog
 * plus the caller's ClickCallback, InputConfirmCallback or TelephoneActionListener. Many short
 * entry points only fix some arguments and forward to showFullDialog, showNewStyleDialog,
 * showImageDialog or showInputDialog, and the item picker entry points forward to
 * ShareDialogHelper. The show methods that build a dialog here display it themselves, and most
 * then resize the window to DisplayUtils.width by the screen height minus the status bar, which
 * casts the context to Activity. The create methods return the dialog unshown for the caller to
 * show and dismiss.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.validate.ImageLoader;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.share.PickerItem;
import com.dormevio.zhiyue.android.utils.share.ShareDispatcher.PickerConfig;
import com.dormevio.zhiyue.android.utils.share.ShareDispatcher.PickerItemCallback;
import com.dormevio.zhiyue.android.view.activity.community.CommunityActionListener;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

/**
 * Has no fields, so nothing is shared between calls except the layouts and the DisplayUtils values
 * each method reads.
 */
public class CuttDialogs {

	/**
	 * Forwards to showFullDialog with no line limit and the default text colour. The caller's
	 * cancelable flag lands in the last parameter, dismissOnBackPressed, which only decides
	 * whether a key listener is installed. The outside-touch cancelable argument is fixed at
	 * false.
	 */
	public static void showTwoButtonDialog(Context context,
			LayoutInflater inflater, String title, String content,
			String deleteText, String cancelText, boolean cancelable,
			final ClickCallback confirmCallback,
			final ClickCallback cancelCallback) {

		showFullDialog(context, inflater, title, content, 0, deleteText, false,
				0, cancelText, false, confirmCallback, cancelCallback, false,
				cancelable);
	}

	/**
	 * Same as showTwoButtonDialog except that lines is 8, so showFullDialog caps a non-blank body
	 * at eight lines and makes it scrollable.
	 */
	public static void showTwoButtonDialogMaxLines(Context context,
			LayoutInflater inflater, String title, String content,
			String deleteText, String cancelText, boolean cancelable,
			final ClickCallback confirmCallback,
			final ClickCallback cancelCallback) {

		showFullDialog(context, inflater, title, content, 8, deleteText, false,
				0, cancelText, false, confirmCallback, cancelCallback, false,
				cancelable);
	}

	/**
	 * An empty cancel text keeps the cancel label from the layout, because showFullDialog sets
	 * that label only when it is non-blank. Both the outside-touch flag and the key-listener flag
	 * are false.
	 */
	public static void showDeleteConfirmDialog(Context context,
			LayoutInflater inflater, String title, String content,
			String deleteText, final ClickCallback confirmCallback,
			final ClickCallback cancelCallback) {

		showFullDialog(context, inflater, title, content, 0, deleteText, false,
				0, "", false, confirmCallback, cancelCallback, false, false);

	}

	/**
	 * Single-callback variant: cancelCallback is null, so the cancel button and backdrop listeners
	 * are built with null, and cancelable drives outside-touch dismissal.
	 */
	public static void showSimpleDialog(Context context,
			LayoutInflater inflater, String title, String content,
			String deleteText, boolean cancelable,
			final ClickCallback confirmCallback) {
		showFullDialog(context, inflater, title, content, 0, deleteText,
				false, 0, "", cancelable, confirmCallback, null, false, false);
	}

	/**
	 * Like showSimpleDialog, but with a caller-supplied cancel label and cancel callback.
	 */
	public static void showDialogWithSecondaryAction(Context context,
			LayoutInflater inflater, String title, String content,
			String deleteText, boolean cancelable,
			final ClickCallback confirmCallback,
			final ClickCallback cancelCallback, String cancelButtonText) {
		showFullDialog(context, inflater, title, content, 0, deleteText,
				false, 0, cancelButtonText, cancelable, confirmCallback,
				cancelCallback, false, false);
	}
	
	/**
	 * Hides the confirm button (hideDeleteButton is true), so the null confirm callback is never
	 * attached. dismissOnClick goes into the dismissOnBackPressed slot, which controls the key
	 * listener.
	 */
	public static void showDialogWithOptionalDismiss(Context context,
			LayoutInflater inflater, String title, String content,
			String cancelButtonText, boolean dismissOnClick,
			boolean cancelable, final ClickCallback cancelCallback) {

		showFullDialog(context, inflater, title, content, 0, "",
				false, 0, cancelButtonText, cancelable, null, cancelCallback, true, dismissOnClick);
	}

	/**
	 * Colours the confirm label rgb(231, 76, 60) through the isRedText/redText pair and lets
	 * outside touches cancel the dialog. The cancel label comes from the layout.
	 */
	public static void showRedDeleteDialog(Context context,
			LayoutInflater inflater, String title, String content,
			String deleteText, final ClickCallback deleteCallback) {

		showFullDialog(context, inflater, title, content, 0, deleteText, true,
				Color.rgb(231, 76, 60), "", true, deleteCallback, null, false,
				false);
	}

	/**
	 * Red-label variant that also sets the cancel label from cancelText.
	 */
	public static void showRedDeleteDialogWithText(Context context,
			LayoutInflater inflater, String title, String content,
			String deleteText, String cancelText,
			final ClickCallback deleteCallback) {

		showFullDialog(context, inflater, title, content, 0, deleteText, true,
				Color.rgb(231, 76, 60), cancelText, true, deleteCallback, null,
				false, false);
	}

	/**
	 * Uses the btn_delete string resource as the confirm label, then behaves as
	 * showRedDeleteDialog.
	 */
	public static void showDeleteDialog(Context context,
			LayoutInflater inflater, String title, String content,
			final ClickCallback deleteCallback) {

		showRedDeleteDialog(context, inflater, title, content,
				context.getString(R.string.btn_delete), deleteCallback);
	}

	/**
	 * The right button is the btn_ok string and the left is cancelText. If cancelText is blank,
	 * showNewStyleDialog shows a single OK button instead of two.
	 */
	public static void showTwoButtonDialogWithOk(Context context, String title,
			String content, String cancelText,
			ClickCallback confirmCallback, ClickCallback cancelCallback) {
		showNewStyleDialog(context, LayoutInflater.from(context), title,
				content, context.getString(R.string.btn_ok), cancelText,
				true, confirmCallback, cancelCallback, false);
	}

	/**
	 * Maps onto showInputDialog by position: title becomes the input hint, confirmButtonText
	 * becomes the pre-filled input text, and the buttons are labelled from btn_cancel (left) and
	 * btn_ok (right).
	 */
	public static void showCancelConfirmDialog(Context context, String title, String confirmButtonText, 
			InputConfirmCallback confirmCallback, ClickCallback cancelCallback) {
		showInputDialog(context, title, confirmButtonText, context.getString(R.string.btn_cancel), context.getString(R.string.btn_ok), 
				true, confirmCallback, cancelCallback, false);
		
	}
	
	/**
	 * Shows the image together with the text panel. leftText decides between two buttons and a
	 * single OK button, and outside touches do not cancel.
	 */
	public static void showOkCancelDialog(Context context, String title, String text, String imageUrl, String leftText, ClickCallback okCallback, ClickCallback cancelCallback) {
		showImageDialog(context, title, text, imageUrl, true, context.getString(R.string.btn_ok), leftText, false,
				okCallback, cancelCallback, false);
	}

	/**
	 * showImage is false, so the text panel is hidden and clickCallback fires only through the
	 * image's click listener. The empty button labels are never displayed.
	 */
	public static void showImageOnlyDialog(Context context, String imageUrl, ClickCallback clickCallback) {
		showImageDialog(context, null, null, imageUrl, false, "", "", false,
				clickCallback, null, false);
	}

	/**
	 * Builds a reward notice. The reward label is experience followed by the experience suffix,
	 * but a non-blank points value replaces it entirely with a space, the points and the points
	 * suffix. Only when the final reward passes the not-blank check is content set and the dialog
	 * shown; otherwise the method returns with the dialog unshown. Example: experience "10" with
	 * blank points gives "10经验", 4 characters, coloured from index 7 to 11.
	 */
	public static void showShareRewardDialog(Context context, String cancelText, String experience, String points) {
		final Dialog dialog = new Dialog(context, R.style.normal_dialog);
		// -1 is ViewGroup.LayoutParams.MATCH_PARENT for both sides. The size is set again after
		// show() below.
		dialog.getWindow().setLayout(-1, -1);
		View content = View.inflate(context, R.layout.dialog_cutt_style_0_close, null);

		TextView title = (TextView) content.findViewById(R.id.title);
		TextView text_cancel = (TextView) content.findViewById(R.id.text_cancel);
		text_cancel.setText(cancelText);
		text_cancel.setOnClickListener(new ShareRewardCancelClickListener(
				context, dialog));
		content.findViewById(R.id.iv_dcsoc).setOnClickListener(
				new ShareRewardCloseClickListener(dialog));
		String reward;
		if (StringUtils.isNotBlank(experience)) {
			reward = experience + "经验";
		} else {
			reward = null;
		}
		if (StringUtils.isNotBlank(points)) {
			// Example: points "5" gives " 5积分", length 4, so the coloured span also covers the
			// leading space.
			reward = " " + points + "积分";
		}
		if (!StringUtils.isBlank(reward)) {
			StringBuffer buff = new StringBuffer();
			buff.append("分享成功,获得").append(reward)
					.append("奖励\n赶快登录领取吧");
			SpannableString spanBack = new SpannableString(buff.toString());
			// 奖励文字紧跟在7个字符的前缀之后
			spanBack.setSpan(
					new ForegroundColorSpan(context.getResources().getColor(
							R.color.iOS7_k0__district)), 7,
					reward.length() + 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			title.setText(spanBack);
			content.findViewById(R.id.lay_preview).setOnTouchListener(
					new ShareRewardPreviewTouchListener(dialog));

			dialog.setContentView(content);
			dialog.setCanceledOnTouchOutside(true);

			dialog.setOnKeyListener(new ShareRewardKeyListener(dialog));

			dialog.show();
			// Resizing after show() makes the window DisplayUtils.width wide and the screen height
			// minus the status bar tall. The cast means context must be an Activity here.
			dialog.getWindow().setLayout(DisplayUtils.width, DisplayUtils.screenHeight - ImmersionBar.getStatusBarHeight((Activity) context));
		}
	}
	
	/**
	 * The cancel label and the confirm area are both wired to cancelCallback, while the close icon
	 * gets only the dialog. replyCount and repTitle must be non-null, because their lengths are
	 * read.
	 */
	public static void showNewArticleDialog(Context context, String fromText, String replyCount, String repTitle, ClickCallback cancelCallback){
		final Dialog dialog = new Dialog(context, R.style.normal_dialog);
		dialog.getWindow().setLayout(-1, -1);

		View content = View.inflate(context, R.layout.dialog_cutt_style_0_close, null);

		TextView text_cancel = (TextView) content.findViewById(R.id.text_cancel);
		TextView title = (TextView) content.findViewById(R.id.title);
		View ll_dcs_confirm = content.findViewById(R.id.ll_dcs_confirm);
		text_cancel.setText(fromText);
		text_cancel.setOnClickListener(new CallbackDismissClickListener(
				cancelCallback, dialog));
		ll_dcs_confirm.setOnClickListener(new ConfirmClickListener(
				cancelCallback, dialog));
		content.findViewById(R.id.iv_dcsoc).setOnClickListener(
				new DialogCloseClickListener(dialog));
		// The coloured title starts after the 4-character prefix, replyCount and the 3-character
		// connector. For replyCount "12", startLen is 2 and replyAllLen is 2 + 7 = 9, which is
		// where repTitle begins in "刚刚又有12条关于...".
		int startLen = replyCount.length();
		int replyAllLen = startLen + 7;
		StringBuffer buff = new StringBuffer();
		buff.append("刚刚又有").append(replyCount).append("条关于").append(repTitle)
				.append("的新文章");
		SpannableString spanBack = new SpannableString(buff.toString());
		// The span is exclusive at both ends, so it colours exactly repTitle's characters.
		spanBack.setSpan(
				new ForegroundColorSpan(context.getResources().getColor(
						R.color.iOS7_k0__district)), replyAllLen, replyAllLen
						+ repTitle.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		title.setText(spanBack);
		content.findViewById(R.id.lay_preview).setOnTouchListener(
				new PreviewTouchListener(dialog));

        dialog.setContentView(content);
		dialog.setCanceledOnTouchOutside(true);

		dialog.setOnKeyListener(new DialogKeyListener(dialog));

		dialog.show();
        dialog.getWindow().setLayout(DisplayUtils.width, DisplayUtils.screenHeight- ImmersionBar.getStatusBarHeight((Activity) context));
    }

	/**
	 * Unlike the other full-screen show methods, this one does not set the window to match parent
	 * before adding content; sizing happens only after show().
	 */
	public static void showAdSaveDialog(Context context, boolean forceShowSetting, ClickCallback onSettingCallback, ClickCallback onCancelCallback) {
		Dialog dialog = new Dialog(context, R.style.normal_dialog);

		View content = View.inflate(context, R.layout.dialog_cutt_ad_save, null);


		TextView tv_dcas_setting = (TextView) content.findViewById(R.id.tv_dcas_setting);
		TextView tv_dcas_desc = (TextView) content.findViewById(R.id.tv_dcas_desc);
		// forceShowSetting keeps the layout's background image and default description margins.
		// The other branch puts 20 dp top and bottom margins on the description and hides the
		// background image.
		if (forceShowSetting) {
			tv_dcas_setting.setText("去设置");
			tv_dcas_desc.setText("你还可以免费设置个人展板哦");
		} else {
			tv_dcas_setting.setText("去修改");
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.topMargin = DisplayUtils.dp2px(context, 20);
			lp.bottomMargin = DisplayUtils.dp2px(context, 20);
			tv_dcas_desc.setLayoutParams(lp);
			tv_dcas_desc.setText("你还可以免费修改个人展板哦");

			final View viewById = content.findViewById(R.id.iv_dcas_bg);
			viewById.setVisibility(View.GONE);
		}

		View tv_dcas_cancel = content.findViewById(R.id.tv_dcas_cancel);
		// The setting button gets onSettingCallback and the cancel button gets onCancelCallback,
		// each together with the dialog.
		tv_dcas_setting.setOnClickListener(new DismissCallbackClickListener(onSettingCallback, dialog));
		tv_dcas_cancel.setOnClickListener(new CancelCallbackClickListener(dialog, onCancelCallback));

        dialog.setContentView(content);
		dialog.setCanceledOnTouchOutside(true);

		dialog.setOnKeyListener(new DialogKeyCallbackListener(dialog));

		dialog.show();
		dialog.getWindow().setLayout(DisplayUtils.width, DisplayUtils.screenHeight - ImmersionBar.getStatusBarHeight((Activity) context));
	}

	/**
	 * Message variant of the close-style layout: message fills the title view, and callback goes
	 * only to the cancel label's listener.
	 */
	public static void showMessageDialog(Context context, String cancelText, String message, ClickCallback callback) {
		final Dialog dialog = new Dialog(context, R.style.normal_dialog);

		View content = View.inflate(context,
				R.layout.dialog_cutt_style_0_close, null);
		TextView title = (TextView) content.findViewById(R.id.title);
		TextView text_cancel = (TextView) content.findViewById(R.id.text_cancel);
		text_cancel.setText(cancelText);
		text_cancel.setOnClickListener(new MessageCancelClickListener(callback,dialog));
		content.findViewById(R.id.iv_dcsoc).setOnClickListener(
				new DialogCloseListener(dialog));
		title.setText(message);

		// The instanceof check guards only the step that gives lay_preview at least the default
		// display's pixel size. The resize after show() still casts context to Activity.
		if (context instanceof Activity) {
			Display display = ((Activity) context).getWindowManager()
					.getDefaultDisplay();
			content.findViewById(R.id.lay_preview).setMinimumHeight(
					display.getHeight());
			content.findViewById(R.id.lay_preview).setMinimumWidth(
					display.getWidth());
		}
		content.findViewById(R.id.lay_preview).setOnTouchListener(
				new PreviewTouchCallbackListener(dialog));

        dialog.setContentView(content);
		dialog.setCanceledOnTouchOutside(true);

		dialog.setOnKeyListener(new DialogKeyDismissCallbackListener(dialog));

		dialog.show();
        dialog.getWindow().setLayout(DisplayUtils.width, DisplayUtils.screenHeight- ImmersionBar.getStatusBarHeight((Activity) context));
    }

	/**
	 * Core of the classic two-button dialog that most short show methods forward to. contentText
	 * picks the layout, and a non-zero lines caps the body and makes it scroll. isRedText applies
	 * the colour int redText to the confirm label. cancelable controls outside-touch dismissal and
	 * is passed to the backdrop listener, hideDeleteButton removes the confirm button, and
	 * dismissOnBackPressed only decides whether a key listener is installed.
	 */
	public static void showFullDialog(Context context,
			LayoutInflater inflater, String title, String contentText,
			int lines, String deleteText, boolean isRedText, int redText,
			String cancelText, boolean cancelable,
			final ClickCallback deleteCallback,
			final ClickCallback cancelCallback, boolean hideDeleteButton,
			boolean dismissOnBackPressed) {
		final Dialog dialog = new Dialog(context, R.style.normal_dialog);

        View content = null;

		// Blank contentText selects the layout without a body, and lines is then ignored. title,
		// text_delete, text_cancel, cancel, delete and lay_preview are looked up in whichever
		// layout was inflated, so both layouts must define them.
		if (StringUtils.isBlank(contentText)) {
			content = inflater.inflate(R.layout.dialog_cutt_style_notitle, null);
		} else {
			content = inflater.inflate(R.layout.dialog_cutt_style, null);
			((TextView) content.findViewById(R.id.text)).setText(contentText);
			// A lines value of 0 means no limit. With 8, the body shows eight lines, and the
			// scrolling movement method lets the rest scroll into view.
			if (lines != 0) {
				((TextView) content.findViewById(R.id.text)).setMaxLines(lines);
				((TextView) content.findViewById(R.id.text))
						.setMovementMethod(ScrollingMovementMethod
								.getInstance());
			}
		}

		((TextView) content.findViewById(R.id.title)).setText(title);

		((TextView) content.findViewById(R.id.text_delete))
				.setText(deleteText);
		// A blank cancelText keeps the label defined in the layout instead of clearing it.
		if (StringUtils.isNotBlank(cancelText)) {
			((TextView) content.findViewById(R.id.text_cancel))
					.setText(cancelText);
		}

		if (isRedText == true) {
			((TextView) content.findViewById(R.id.text_delete))
					.setTextColor(redText);
		}

		// The cancel button gets cancelCallback, which is null when it comes from the
		// single-callback entry points.
		content.findViewById(R.id.cancel).setOnClickListener(
				new CancelButtonCallbackListener(dialog, cancelCallback));

		// When hidden, the confirm button gets no listener, so deleteCallback goes unused.
		if (hideDeleteButton) {
			content.findViewById(R.id.delete).setVisibility(View.GONE);
		} else {
			content.findViewById(R.id.delete).setOnClickListener(
					new DeleteCallbackClickListener(deleteCallback, dialog));
		}

		// The backdrop listener also receives cancelCallback and the same cancelable flag that
		// setCanceledOnTouchOutside gets below.
		content.findViewById(R.id.lay_preview).setOnClickListener(
				new PreviewClickCallbackListener(cancelCallback, cancelable,
						dialog));

        dialog.setContentView(content);
		dialog.setCanceledOnTouchOutside(cancelable);
		if (dismissOnBackPressed) {
			dialog.setOnKeyListener(new KeyBackBlockListener());
		}

		dialog.show();
        dialog.getWindow().setLayout(DisplayUtils.width, DisplayUtils.screenHeight- ImmersionBar.getStatusBarHeight((Activity) context));
    }

	/**
	 * 新样式对话框，显示一个或两个按钮
	 * */
	public static void showNewStyleDialog(Context context,
			LayoutInflater inflater, String title, String content,
			String rightBtnStr, String leftBtnStr, boolean cancelable,
			final ClickCallback rightCallback, final ClickCallback leftCallback,
			boolean dismissOnBackPressed) {
		// setLayout(-1, -1) is the only window sizing here; no resize follows show(). context is
		// cast to Activity only inside the instanceof check, so any Context works.
		final Dialog dialog = new Dialog(context, R.style.normal_dialog);
		dialog.getWindow().setLayout(-1, -1);

		View view = inflater.inflate(R.layout.dialog_cutt_new_style, null);
		TextView tv_title = (TextView) view
				.findViewById(R.id.tv_dcns_title);
		TextView tv_content = (TextView) view
				.findViewById(R.id.tv_dcns_content);
		ViewGroup twoBtnLayout = (ViewGroup) view
				.findViewById(R.id.ll_dcns_two_btn);
		ViewGroup singleBtnLayout = (ViewGroup) view
				.findViewById(R.id.ll_dcns_single_btn);
		TextView tv_left = (TextView) view.findViewById(R.id.tv_dcns_two_btn_left);
		TextView tv_right = (TextView) view
				.findViewById(R.id.tv_dcns_two_btn_right);
		TextView tv_single = (TextView) view.findViewById(R.id.tv_dcns_single_btn);

		// A blank title hides the title view entirely instead of showing an empty line.
		if (StringUtils.isNotBlank(title)) {
			tv_title.setVisibility(View.VISIBLE);
			tv_title.setText(title);
		} else {
			tv_title.setVisibility(View.GONE);
		}
		tv_content.setText(content);
		// A non-blank left label selects the two-button row. Otherwise only the single button is
		// shown, labelled with rightBtnStr.
		if (StringUtils.isNotBlank(leftBtnStr)) {
			twoBtnLayout.setVisibility(View.VISIBLE);
			singleBtnLayout.setVisibility(View.GONE);
			tv_left.setText(leftBtnStr);
			tv_right.setText(rightBtnStr);
		} else {
			singleBtnLayout.setVisibility(View.VISIBLE);
			twoBtnLayout.setVisibility(View.GONE);
			tv_single.setText(rightBtnStr);
		}

		// All three buttons get listeners whatever their visibility. The right and single buttons
		// both report to rightCallback, and the backdrop reports to leftCallback together with the
		// cancelable flag.
		tv_left.setOnClickListener(new ButtonCallbackClickListener(
				dialog, leftCallback));
		tv_right.setOnClickListener(new RightButtonCallbackListener(
				rightCallback, dialog));
		tv_single.setOnClickListener(new SingleButtonCallbackListener(rightCallback, dialog));
		view.findViewById(R.id.lay_preview).setOnClickListener(
				new PreviewClickCallbackTwoListener(leftCallback,
						cancelable, dialog));

		if (context instanceof Activity) {
			Display display = ((Activity) context).getWindowManager()
					.getDefaultDisplay();
			((LinearLayout) view.findViewById(R.id.lay_preview))
					.setMinimumHeight(display.getHeight());
			((LinearLayout) view.findViewById(R.id.lay_preview))
					.setMinimumWidth(display.getWidth());
		}
        dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(cancelable);
		if (dismissOnBackPressed) {
			dialog.setOnKeyListener(new KeyBlockListener());
		}
		dialog.show();
    }

	public static void showImageDialog(Context context, String title,
			String text, String imageUrl, boolean showImage, String rightBtnStr,
			String leftBtnStr, boolean cancelable,
			final ClickCallback confirmCallback,
			final ClickCallback cancelCallback, boolean dismissOnBackPressed) {
		// In every branch the image is requested at 251 × 174 dp converted to pixels, and the
		// image view's listener reports to confirmCallback.
		final Dialog dialog = new Dialog(context, R.style.normal_dialog);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_cutt_new_style_2, null);
		ImageView iv_close = (ImageView) view.findViewById(R.id.iv_dcns2_close);
		ImageView iv_image = (ImageView) view.findViewById(R.id.iv_dcns2);
		LinearLayout fl_desc = (LinearLayout) view
				.findViewById(R.id.fl_dcns2_desc);
		TextView tv_title = (TextView) view.findViewById(R.id.tv_dcns2_title);
		TextView tv_content = (TextView) view.findViewById(R.id.tv_dcns2_content);
		ViewGroup twoBtnLayout = (ViewGroup) view
				.findViewById(R.id.ll_dcns2_two_btn);
		ViewGroup singleBtnLayout = (ViewGroup) view
				.findViewById(R.id.ll_dcns2_single_btn);
		TextView tv_left = (TextView) view
				.findViewById(R.id.tv_dcns2_two_btn_left);
		TextView tv_right = (TextView) view
				.findViewById(R.id.tv_dcns2_two_btn_right);
		TextView tv_single = (TextView) view
				.findViewById(R.id.tv_dcns2_single_btn);
		iv_image.setOnClickListener(new ImageConfirmClickListener(
				confirmCallback, dialog));
		// The image is loaded in both modes. In image-only mode, as in showImageOnlyDialog,
		// iv_image is filled in the else branch below.
		if (showImage) {
			fl_desc.setVisibility(View.VISIBLE);
			// A present title limits the body to 2 lines; without a title the title view is hidden
			// and the body gets 3.
			if (StringUtils.isNotBlank(title)) {
				tv_title.setVisibility(View.VISIBLE);
				tv_title.setText(title);
				tv_content.setMaxLines(2);
				ImageLoader.getInstance().displayImage(iv_image, imageUrl,
						DisplayUtils.dp2px(context, 251f),
						DisplayUtils.dp2px(context, 174f));
			} else {
				tv_title.setVisibility(View.GONE);
				tv_content.setMaxLines(3);
				ImageLoader.getInstance().displayImage(iv_image, imageUrl,
						DisplayUtils.dp2px(context, 251f),
						DisplayUtils.dp2px(context, 174f));
			}
			tv_content.setText(text);
			// Same rule as showNewStyleDialog: a non-blank left label means two buttons, otherwise
			// a single button labelled rightBtnStr.
			if (StringUtils.isNotBlank(leftBtnStr)) {
				twoBtnLayout.setVisibility(View.VISIBLE);
				singleBtnLayout.setVisibility(View.GONE);
				tv_left.setText(leftBtnStr);
				tv_right.setText(rightBtnStr);
			} else {
				singleBtnLayout.setVisibility(View.VISIBLE);
				twoBtnLayout.setVisibility(View.GONE);
				tv_single.setText(rightBtnStr);
			}
			// Left reports to cancelCallback; right and single both report to confirmCallback. The
			// buttons get listeners only in this branch.
			tv_left.setOnClickListener(new ImageLeftDismissListener(dialog,
					cancelCallback));
			tv_right.setOnClickListener(new ImageRightCallbackListener(
					confirmCallback, dialog));
			tv_single.setOnClickListener(new ImageSingleCallbackListener(confirmCallback, dialog));
		} else {
			// Image-only mode hides the text panel with its buttons, so only the image, the close
			// icon and the backdrop respond.
			fl_desc.setVisibility(View.GONE);
			ImageLoader.getInstance().displayImage(iv_image, imageUrl,
					DisplayUtils.dp2px(context, 251f),
					DisplayUtils.dp2px(context, 174f));
		}
		// The close icon and the backdrop both report to cancelCallback; the backdrop also gets
		// the cancelable flag.
		iv_close.setOnClickListener(new ImageCloseDismissListener(dialog,
				cancelCallback));
		view.findViewById(R.id.lay_preview).setOnClickListener(
				new ImagePreviewCallbackListener(cancelCallback, cancelable,
						dialog));

        dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(cancelable);
		if (dismissOnBackPressed) {
			dialog.setOnKeyListener(new ImageKeyBlockListener());
		}
		dialog.show();
        dialog.getWindow().setLayout(DisplayUtils.width, DisplayUtils.screenHeight- ImmersionBar.getStatusBarHeight((Activity) context));
    }

	/**
	 * Notice with a close icon and no caller callback: both listeners receive only the dialog, and
	 * no outside-touch setting is made here.
	 */
	public static void showPlainDialog(Context context, String title,
			String text, boolean isLeftAlign) {
		final Dialog dialog = new Dialog(context, R.style.normal_dialog);

        View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_cutt_new_style_8, null);
		ImageView iv_close = (ImageView) view.findViewById(R.id.iv_dcns2_close);
		TextView tv_title = (TextView) view.findViewById(R.id.tv_dcns2_title);
		TextView tv_content = (TextView) view.findViewById(R.id.tv_dcns2_content);
		tv_title.setText(title);
		// Blank text hides the content view. isLeftAlign matters only when there is text,
		// switching it from the layout's gravity to Gravity.LEFT.
		if (StringUtils.isBlank(text)) {
			tv_content.setVisibility(View.GONE);
		} else {
			tv_content.setText(text);
			if (isLeftAlign) {
				tv_content.setGravity(Gravity.LEFT);
			}
		}
		iv_close.setOnClickListener(new DismissOnClickListener(dialog));
		view.findViewById(R.id.lay_preview).setOnClickListener(
				new PreviewDismissListener(dialog));

        dialog.setContentView(view);
		dialog.show();
        dialog.getWindow().setLayout(DisplayUtils.width, DisplayUtils.screenHeight- ImmersionBar.getStatusBarHeight((Activity) context));
    }

	/**
	 * Two-button input dialog. The hint and the initial text are applied only when non-blank, so
	 * blank values keep the layout's defaults.
	 */
	public static void showInputDialog(Context context, String editTextHint,
			String editText, String leftBtnStr, String rightBtnStr,
			boolean cancelable, final InputConfirmCallback confirmCallback,
			final ClickCallback cancelCallback, boolean dismissOnBackPressed) {
		final Dialog dialog = new Dialog(context, R.style.normal_dialog);
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_cutt_new_style_input, null);

		TextView tv_left = (TextView) view
				.findViewById(R.id.tv_dcnsi_two_btn_left);
		TextView tv_right = (TextView) view
				.findViewById(R.id.tv_dcnsi_two_btn_right);
		EditText et_input = (EditText) view.findViewById(R.id.et_dcnsi_input);
		tv_left.setText(leftBtnStr);
		tv_right.setText(rightBtnStr);
		if (StringUtils.isNotBlank(editTextHint)) {
			et_input.setHint(editTextHint);
		}
		if (StringUtils.isNotBlank(editText)) {
			et_input.setText(editText);
		}
		tv_left.setOnClickListener(new InputLeftDismissListener(dialog,
				cancelCallback));
		// The confirm listener holds the EditText itself rather than a copy of its text, so what
		// is typed before the click is still reachable from it.
		tv_right.setOnClickListener(new InputConfirmClickListener(et_input,
				confirmCallback, dialog));
		// The backdrop reports to cancelCallback with the cancelable flag, matching
		// setCanceledOnTouchOutside below.
		view.findViewById(R.id.lay_preview).setOnClickListener(
				new InputPreviewCallbackListener(cancelCallback, cancelable,
						dialog));

        dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(cancelable);
		if (dismissOnBackPressed) {
			dialog.setOnKeyListener(new InputKeyBlockListener());
		}
		dialog.show();
        dialog.getWindow().setLayout(DisplayUtils.width, DisplayUtils.screenHeight- ImmersionBar.getStatusBarHeight((Activity) context));
    }

	/**
	 * Returns the loading dialog unshown, so the caller must show and dismiss it. resId is a
	 * string resource id for the loading label, and outside touches are set not to cancel.
	 */
	public static Dialog createLoadingDialog(Context context,
			LayoutInflater inflater, int resId) {
		// 加载对话框
		Dialog dialog = new Dialog(context, R.style.normal_dialog);
		dialog.getWindow().setLayout(-1, -1);

        View view = inflater.inflate(R.layout.dialog_cutt_style_loading, null);

		((TextView) view.findViewById(R.id.text_loading)).setText(resId);

		if (context instanceof Activity) {
			Display display = ((Activity) context).getWindowManager()
					.getDefaultDisplay();
			view.findViewById(R.id.lay_preview).setMinimumHeight(
					display.getHeight());
			view.findViewById(R.id.lay_preview).setMinimumWidth(
					display.getWidth());
		}

		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(false);

		return dialog;
	}

	/**
	 * Same loading dialog with clickListener attached directly to btn_cancel_square. Nothing in
	 * this method dismisses the dialog on that click; the listener decides.
	 */
	public static Dialog createLoadingDialogWithCancel(Context context,
			LayoutInflater inflater, int resId,
			final View.OnClickListener clickListener) {
		// 加载对话框
		Dialog dialog = new Dialog(context, R.style.normal_dialog);
		dialog.getWindow().setLayout(-1, -1);

        View view = inflater.inflate(R.layout.dialog_cutt_style_loading, null);

		((TextView) view.findViewById(R.id.text_loading)).setText(resId);
		view.findViewById(R.id.btn_cancel_square).setOnClickListener(
				clickListener);

		if (context instanceof Activity) {
			Display display = ((Activity) context).getWindowManager()
					.getDefaultDisplay();
			view.findViewById(R.id.lay_preview).setMinimumHeight(
					display.getHeight());
			view.findViewById(R.id.lay_preview).setMinimumWidth(
					display.getWidth());
		}

		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(false);

		return dialog;
	}

	/**
	 * 打电话 支持手机和座机双拨打
	 *
	 */
	public static Dialog createTelephoneDialog(Context context,
			final String mobilePhone, final String telephone,
			final TelephoneActionListener telephoneActionListener) {
		// 加载对话框
		Dialog dialog = new Dialog(context, R.style.normal_dialog);
		// Returned unshown. Both numbers are displayed as given, and each number's view gets a
		// listener built from the same TelephoneActionListener and the dialog.
		dialog.getWindow().setLayout(-1, -1);
		View view = View.inflate(context, R.layout.dialog_cutt_style_telephone,
				null);
		TextView tv_telephone = (TextView) view
				.findViewById(R.id.tv_dcst_telephone);
		TextView tv_mobile_phone = (TextView) view
				.findViewById(R.id.tv_dcst_mobile_phone);

		tv_mobile_phone.setText(mobilePhone);
		tv_telephone.setText(telephone);

		tv_mobile_phone
				.setOnClickListener(new MobileCallClickListener(
						telephoneActionListener, dialog));
		tv_telephone.setOnClickListener(new PhoneCallClickListener(
				telephoneActionListener, dialog));

		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);

		return dialog;
	}

	/**
	 * The only picker entry point routed to showShareListDialog. It passes null for the item
	 * callback, config and both labels, 1 in the count slot and false for simpleDialog.
	 */
	public static void showItemPicker(ZhiyueApplication app, Context context,
			LayoutInflater inflater, List<PickerItem> pickerItems,
			final CommunityActionListener actionListener,
			int requestCode) {
		ShareDialogHelper.showShareListDialog(app, context, inflater,
				pickerItems, actionListener, requestCode, null, null, 1,
				false, null, null);
	}

	/**
	 * Same arguments as showItemPicker, but routed to showShareDialog.
	 */
	public static void showItemPickerAlt(ZhiyueApplication app,
			Context context, LayoutInflater inflater,
			List<PickerItem> pickerItems,
			final CommunityActionListener actionListener,
			int requestCode) {
		ShareDialogHelper.showShareDialog(app, context, inflater, pickerItems,
				actionListener, requestCode, null, null, 1, false, null, null);
	}
	
	/**
	 * title goes in the last position, the one showItemPickerFull fills with altPickerLabel, while
	 * the altTitle position gets null.
	 */
	public static void showItemPickerWithTitle(ZhiyueApplication app,
			Context context, LayoutInflater inflater,
			List<PickerItem> pickerItems,
			final CommunityActionListener actionListener,
			int requestCode,
			String title,
			final PickerItemCallback pickerItemCallback) {
		ShareDialogHelper.showShareDialog(app, context, inflater,
				pickerItems, actionListener, requestCode,
				pickerItemCallback, null, 1, false, null, title);
	}

	/**
	 * Only the PickerConfig is passed; the other optional arguments are null, false or 1.
	 */
	public static void showItemPickerWithConfig(ZhiyueApplication app,
			Context context, LayoutInflater inflater,
			List<PickerItem> pickerItems,
			final CommunityActionListener actionListener,
			int requestCode, PickerConfig pickerConfig) {
		ShareDialogHelper.showShareDialog(app, context, inflater,
				pickerItems, actionListener, requestCode, null,
				pickerConfig, 1, false, null, null);
	}

	public static void showItemPickerFull(ZhiyueApplication app,
			Context context, LayoutInflater inflater,
			List<PickerItem> pickerItems,
			final CommunityActionListener actionListener,
			int requestCode,
			PickerItemCallback pickerItemCallback,
			PickerConfig config,
			int showItemsCount,
			boolean simpleDialog,
			String altTitle,
			String altPickerLabel) {
		// Passes pickerItemCallback, config, simpleDialog, altTitle and altPickerLabel to
		// showShareDialog in the same order.
		ShareDialogHelper.showShareDialog(app, context, inflater,
				pickerItems, actionListener, requestCode,
				pickerItemCallback, config, 1, simpleDialog,
				altTitle, altPickerLabel);
	}

	public static void showItemPickerFullWithHint(ZhiyueApplication app,
			Context context,
			LayoutInflater inflater,
			List<PickerItem> pickerItems,
			final CommunityActionListener actionListener,
			int requestCode,
			PickerItemCallback pickerItemCallback,
			PickerConfig config,
			int showItemsCount,
			boolean simpleDialog,
			CharSequence notice,
			String altTitle,
			String altPickerLabel) {
		// Like showItemPickerFull, but through showShareDialogWithNotice, with notice placed
		// before the two labels.
		ShareDialogHelper.showShareDialogWithNotice(app, context, inflater,
				pickerItems, actionListener, requestCode,
				pickerItemCallback, config, 1, simpleDialog,
				notice, altTitle, altPickerLabel);
	}

	public static void showShareDialog(ZhiyueApplication app,
			Context context,
			LayoutInflater inflater, String title,
			String description, String url, String imageUrlSmall,
			String imageUrlBig, String weixinAppId, Bitmap thumbImage) {

		// Share sheet in the common_dialog style, shown without a resize after show(), so no
		// Activity cast is required.
		final Dialog dialog = new Dialog(context, R.style.common_dialog);
		dialog.getWindow().setLayout(-1, -1);
		View view = inflater.inflate(R.layout.dialog_cutt_share, null);
		((TextView) view.findViewById(R.id.title_share_text)).setText(title);
		// createWXAPI takes the WeChat app id as its second argument. Here that argument is
		// app.getCurrentChannel(), with signature checking on, and weixinAppId is passed
		// separately to the listeners.
		final IWXAPI api = WXAPIFactory.createWXAPI(context, app.getCurrentChannel(),
				true);
		// Each share row gets its own listener built from the share data, the IWXAPI instance, the
		// context and the dialog. The cancel button gets only the dialog.
		view.findViewById(R.id.lay_share_wx).setOnClickListener(
				new WechatShareClickListener(weixinAppId, imageUrlSmall, url,
						description, thumbImage, api, context, dialog));
		view.findViewById(R.id.lay_share_wxzone).setOnClickListener(
				new WechatZoneShareClickListener(weixinAppId, description, imageUrlSmall, url, thumbImage, api, context,
						dialog));
		view.findViewById(R.id.lay_share_friend).setOnClickListener(new FriendShareClickListener(context, app, imageUrlBig, imageUrlSmall, weixinAppId, dialog));
		view.findViewById(R.id.btn_cancel).setOnClickListener(new ShareCancelClickListener(dialog));

		if (context instanceof Activity) {
			Display display = ((Activity) context).getWindowManager()
					.getDefaultDisplay();
			((LinearLayout) view.findViewById(R.id.lay_preview))
					.setMinimumHeight(display.getHeight());
			((LinearLayout) view.findViewById(R.id.lay_preview))
					.setMinimumWidth(display.getWidth());
		}

		dialog.setContentView(view);
		// Outside touches do not cancel the share sheet.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * 按字节截字符串
	 */
	static String truncateByBytes(String text, int bytes) {
		// Recurses while text encoded in the platform default charset (UTF-8 on Android) is at
		// least bytes long; null becomes "". Each pass keeps at most bytes / 3 characters and
		// drops at least the last one. Example: "abcdefghij" with bytes 10 is 10 bytes, 10 >= 10,
		// so it becomes substring(0, min(3, 9)) = "abc". Ten 3-byte characters (30 bytes) with
		// bytes 20 keep 6 characters, or 18 bytes.
		if (text == null) {
			text = "";
		} else {
			if (text.getBytes().length >= bytes) {
				// 先粗略截断
				text = text.substring(0, Math.min(bytes / 3, text.length() - 1));
				return truncateByBytes(text, bytes);
			}
		}
		return text;
	}

	public static Dialog createLoadingSpinnerDialog(Context context) {
		// Returns an unshown full-window dialog whose content is a RelativeLayout holding an
		// indeterminate ProgressBar drawn with jz_loading. Outside touches are set not to cancel
		// it.
		Dialog dialog = new Dialog(context, R.style.normal_dialog);
		dialog.getWindow().setLayout(-1, -1);

		ProgressBar progressBar = new ProgressBar(context);
		progressBar.setIndeterminateDrawable(context.getDrawable(R.drawable.jz_loading));

		RelativeLayout relativeLayout = new RelativeLayout(context);

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.width = DisplayUtils.dp2px(context, 45);
		layoutParams.height = DisplayUtils.dp2px(context, 45);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		relativeLayout.addView(progressBar);

		dialog.setContentView(relativeLayout);
		dialog.setCanceledOnTouchOutside(false);

		return dialog;
	}

	public static void showJsAlertDialog(Context context, String title, String desc, String tip, final ClickCallback tipClickCallback) {

        // The dialog is shown first and filled afterwards. setCancelable(false) must follow
        // setCanceledOnTouchOutside(true), because the latter also switches cancelable on. In this
        // order the Dialog ignores both the back key and outside touches, leaving closing to the
        // close icon and button listeners.
        Dialog dialog = new Dialog(context, R.style.normal_dialog);
        View layout = View.inflate(context, R.layout.dialog_jsappi, null);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        dialog.show();


        layout.findViewById(R.id.iv_close).setOnClickListener(new LoadingCloseClickListener(dialog));
        layout.findViewById(R.id.tv_btn).setOnClickListener(new JsButtonClickListener(tipClickCallback, dialog));

        // The title and description are hidden when blank, and a blank tip keeps the layout's
        // button label.
        if (StringUtils.isNotBlank(title)) {
            ((TextView) layout.findViewById(R.id.tv_title)).setText(title);
          }
        layout.findViewById(R.id.tv_title).setVisibility(StringUtils.isNotBlank(title)?View.VISIBLE: View.GONE);

        if (StringUtils.isNotBlank(desc)) {
            ((TextView) layout.findViewById(R.id.tv_content)).setText
                    (desc);
        }
        layout.findViewById(R.id.tv_content).setVisibility(StringUtils.isNotBlank(desc)? View.VISIBLE: View.GONE);

        if (StringUtils.isNotBlank(tip)) {
            ((TextView) layout.findViewById(R.id.tv_btn)).setText(tip);
                }

        // Resized after the content is filled; the cast requires an Activity context.
        dialog.getWindow().setLayout(DisplayUtils.width, DisplayUtils.screenHeight - ImmersionBar.getStatusBarHeight((Activity)context));

    }

	/**
	 * Passed, together with the dialog, to the listeners on the two number views in
	 * createTelephoneDialog.
	 */
	public interface TelephoneActionListener {

		/**
		 * 手机回调
		 *
		 */
		public void onMobileCall();

		/**
		 * 电话回调
		 *
		 */
		public void onPhoneCall();

	}

	/**
	 * Handed to the confirm button listener of showInputDialog along with the EditText; it
	 * receives a view and a string.
	 */
	public interface InputConfirmCallback {
		public void onInputConfirmed(View widget, String text);
	}

	/**
	 * Main callback type of the show methods. Some entry points pass null for it where a button is
	 * hidden or has no caller action.
	 */
	public interface ClickCallback {
		public void onClick(View widget);
	}
}
