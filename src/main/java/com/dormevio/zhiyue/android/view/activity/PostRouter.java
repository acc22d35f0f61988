/*
 * Implements the "post" JS action, which opens a posting screen for a clip. execute reads the clip
 * id from argument 0 and an optional subject id from argument 1. It stops early if the id is
 * blank, the app has no clips or none matches. It then either loads the subject first through
 * SubjectDetailCallback or picks a screen from the clip's type. Results from the opened screens
 * are ignored, and no login is required.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoLauncher;
import com.dormevio.zhiyue.android.view.activity.article.topic.SubjectPostActivity;

public class PostRouter extends JsAction {

	Activity activity;
	static int routeType = 2;
	public static String pageSource = "page";
	private ZhiyueModel zhiyueModel;
	/**
	 * Each posting screen gets its own request code. subjectRequestCode is package-visible because
	 * SubjectDetailCallback reuses it.
	 */
	int subjectRequestCode = 300;
	private int tougaoRequestCode = 301;
	private int tougaoWithSubjectRequestCode = 302;
	private int secondHandRequestCode = 303;

	public PostRouter(Activity activity) {
		super("post", routeType);
		this.activity = activity;
		this.zhiyueModel = ZhiyueApplication.getInstance().getModelDelegate();
	}

	public String getClipId() {
		return super.getArg(0);
	}

	public String getSubjectId() {
		return super.getArg(1);
	}

	@Override
	public void execute() {
		final String clipId = this.getClipId();
		if (StringUtils.isBlank(clipId))
			return;
		ClipMetaList clipList = zhiyueModel.getAppClips();
		if (clipList == null || clipList.size() == 0)
			return;
		ClipMeta clip = clipList.getClip(clipId);
		if (clip == null)
			return;
		String subjectId = getSubjectId();
		// A subject id of "0" counts as absent and is routed like a blank id.
		if (!StringUtils.isBlank(subjectId) && !StringUtils.equals(subjectId, "0")) {
			loadSubjectAndPost(clipId, subjectId);
		} else {
			routeClip(clip, clipId);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// wow do nothing
	}

	@Override
	public boolean needLoginIn() {
		return false;
	}

	public void routeClip(ClipMeta clip, String clipId) {
		int type = clip.getType();
		// Type 37 opens the subject post screen with no subject, and 38 starts a plain submission.
		// Any other type is decided by the template's card type: 9 opens the second-hand form, and
		// anything else a plain submission with an empty extra. Launch exceptions are caught and
		// nothing else happens.
		switch (type) {
			case 37:
				SubjectPostActivity.start(activity, null, null, clipId, true,
						subjectRequestCode, false, null, false, "20004", pageSource);
				break;
			case 38:
				// 普通投稿（无二手）
				try {
					TougaoLauncher.startTougao(activity, new TougaoDraft(
									System.currentTimeMillis(), "", 0, "",
									"20004", pageSource, null),
							clipId, tougaoRequestCode);
				} catch (Exception e) {
				}
				break;
			default:
				int itemType = CardLink.getType(clip.getTemplate(), 0);
				if (itemType == 9) {
					// 二手商品投稿
					try {
						TougaoLauncher.startSecondHand(activity, new SecondHandTougaoDraft(
										System.currentTimeMillis(), "", 0, clipId,
										-1, "20004", pageSource),
								secondHandRequestCode);
					} catch (ApiException e) {
						e.printStackTrace();
					}
				} else {
					// 普通投稿（非二手）
					try {
						TougaoLauncher.startTougaoWithExtra(activity, new TougaoDraft(
										System.currentTimeMillis(), "", 0, "",
										"20004", pageSource, null), clipId, "",
								tougaoWithSubjectRequestCode);
					} catch (Exception e) {
					}
				}
		}
	}

	/**
	 * The call returns at once; the post screen opens later, in SubjectDetailCallback.onResponse.
	 */
	public void loadSubjectAndPost(String clipId, String subjectId) {
		zhiyueModel.subjectDetail(activity, subjectId, new SubjectDetailCallback(this, clipId, subjectId));
	}
}
