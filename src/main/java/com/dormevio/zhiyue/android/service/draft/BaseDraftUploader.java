/*
 * Shared base for the draft uploaders: it sends a draft down the right upload path, shows one
 * status-bar notification that follows the upload state, and reports a finished post. uploadDraft
 * stores the draft in tougaoDraft, which subclasses and callbacks read later. A draft whose first
 * media item is not an image goes through VideoDraftUploader, whose callback then calls upload2
 * with the uploaded ids; other drafts call upload2 directly. reportPost and the callbacks stop
 * VideoDraftUploadService when their work ends.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.draft.DraftIntents;
import com.dormevio.zhiyue.android.view.task.ArticleLinkHandler;

import java.util.List;

public abstract class BaseDraftUploader{

	NotificationManager notificationManager;
	ZhiyueApplication zhiyueApplication;
	ZhiyueModel zhiyueModel;
	Context context;
	/**
	 * Joined with failSuffix to form the failure notification text.
	 */
	String failTitle = "上传失败";//　失败标题
	String failSuffix = "，点击进入草稿箱";// 失败后缀
	TougaoDraft tougaoDraft;

	public BaseDraftUploader(Context context) {
		this.context = context;
		zhiyueApplication = ZhiyueApplication.getInstance();
		zhiyueModel = zhiyueApplication.getModelDelegate();
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * 上传草稿
	 */
	public void uploadDraft(final Draft draft){
		if (draft==null){
			return;
		}
		// Precondition: the draft must be a TougaoDraft, or this cast throws ClassCastException.
		tougaoDraft = (TougaoDraft) draft;
		List<ImageDraftImpl> imageDraftImpls = tougaoDraft.getImages();
		// An empty or missing media list takes the text path.
		if (imageDraftImpls != null && imageDraftImpls.size() != 0 && imageDraftImpls.get(0).getType() != ImageDraftImpl.TYPE.IMAGE) {
			// video
			new VideoDraftUploader(context, tougaoDraft.getImages().get(0), new ImageUploadCallback(this)).upload();
		} else {
			// isUpImage false with empty ids tells the post callbacks to upload the images
			// themselves.
			upload2(tougaoDraft, false, "", "");
		}
	}

	public static final class UiHandler extends Handler {
	}

	/**
	 * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
	 * creates the uploader, which must have one; posted runnables run on that thread.
	 */
	public UiHandler uiHandler = new UiHandler();

	/**
	 * 上传任务结束，如果有需要在此回掉
	 */
	public void onUploadFinished() {

	}

	public abstract void upload2(TougaoDraft tDraft,boolean isUpImage,String strImageId,String imageText);

	/**
	 * 状态栏显示状态
	 * 
	 * @param status
	 *            1 发送中, 2 成功, 3 失败
	 * @param postId
	 *            为 "1" 时表示需要审核
	 */
	protected void showNotification(Draft draft, int status, String postId) {
		// The builder's defaults for content text, ongoing or auto-cancel, and the tap intent are
		// set first, then partly overridden per status.
		NotificationCompat.Builder builder = buildNotification(draft, status);
		String status_name = "";
		// A status other than 1, 2 or 3 leaves status_name empty, so the title is just the draft
		// name.
		switch (status) {
		case 1:// 发送中
			builder.setSmallIcon(R.drawable.upload_gif3);
			status_name = zhiyueApplication.getApplicationContext().getString(R.string.notification_uploading_progress);
			builder.setContentText("正在上传："+ draft.viewPostText());
			break;
		case 2:// 成功
			builder.setSmallIcon(R.drawable.post_success);
			if (StringUtils.equals(postId, "1")) {
				status_name = context.getString(R.string.notification_uploadsuccess_post_wait_verify);
			} else {
				status_name = context.getString(R.string.notification_uploadsuccess_post);
			}
			builder.setContentText(" 1 条上传成功");
			builder.setAutoCancel(true);
			break;
		case 3:// 失败
			builder.setSmallIcon(R.drawable.attitude_falseinfo_icon);
			status_name = context.getString(R.string.notification_upload_failed);
			// Example: a failed draft with reason "timeout" gets the title name + failed text +
			// ":timeout".
			if (StringUtils.isNotBlank(draft.getReason()))
				status_name = status_name +":"+ (draft.getReason());
			builder.setContentText(failTitle +failSuffix);
			break;
		}
		builder.setWhen(System.currentTimeMillis());
		String contentTitle = draft.name() + status_name;
		builder.setContentTitle(contentTitle);
		builder.setTicker(contentTitle);
		// A fixed tag and id mean each call replaces the previous notification instead of adding
		// another.
		notificationManager.notify("10001", 10001, builder.build());
	}

	protected NotificationCompat.Builder buildNotification(Draft draft, int status) {
		NotificationCompat.Builder noti = new NotificationCompat.Builder(zhiyueApplication.getApplicationContext());
		noti.setContentText(draft.viewPostText());
		// While sending, the notification is ongoing and cannot be swiped away; finished states
		// cancel on tap.
		if (status == 1) {
			noti.setOngoing(true);
		} else {
			noti.setAutoCancel(true);
		}
		// 点击事件intent
		Intent intent = new Intent();
		// Only failures open the draft screen on tap; other states attach an empty Intent.
		if (status == 3) {
			intent = DraftIntents.create(zhiyueApplication.getApplicationContext(), draft);
		}
		// Request code 10001 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
		// extras each time.
		PendingIntent pendingIntent = PendingIntent.getActivity(zhiyueApplication
				.getApplicationContext(), 10001, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		noti.setContentIntent(pendingIntent);
		return noti;
	}

	public void reportPost(TougaoDraft draft,String clipId) {
		// With no show type there is nothing to report, so the service is stopped here instead of
		// by the report callback.
		if (TextUtils.isEmpty(draft.getShowType())) {
			VideoDraftUploadService.stopService(context);
			return;
		}

		String refer = TextUtils.isEmpty(draft.getEntry()) ? "" : draft.getEntry();
		String url = TextUtils.isEmpty(draft.getShowType()) ? "" : draft.getShowType();
		String stype;
		// A missing clip id is reported as "0".
		if (TextUtils.isEmpty(clipId)) {
			stype = "0";
		} else {
			stype = clipId;
		}

		final ArticleLinkHandler articleLinkHandler = new ArticleLinkHandler(ZhiyueApplication.getInstance());
		// UploadErrorCallback stops the service when the report call finishes.
		articleLinkHandler.report("postbt", "3",refer, stype, url, new UploadErrorCallback(this));
	}

}
