/*
 * Posts a second-hand listing draft through DraftPostTask, with a SecondHandPostCallback doing the
 * network post. The constructor keeps only the location extras from the Intent for the callback to
 * read. Everything else comes from the draft.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.view.task.DraftPostTask;

public class SecondHandDraftUploader extends BaseDraftUploader {
	String lbs;
	String address;
	int locationType;

	public SecondHandDraftUploader(Context context, Intent intent) {
		super(context);
		if (intent != null) {
			address = intent.getStringExtra("address");
			lbs = intent.getStringExtra("lbs");
			// A missing extra yields -1.
			locationType = intent.getIntExtra("locationType", -1);
		}
	}

	@Override
	public void upload2(TougaoDraft tDraft, boolean isUpImage, String strImageId, String imageText) {
		new DraftPostTask(zhiyueModel, tDraft, context, 
				zhiyueApplication.getDraftService(),(NotificationManager) zhiyueApplication
								.getSystemService(Context.NOTIFICATION_SERVICE),
				false,zhiyueApplication.getDraftStore(), new SecondHandPostCallback(this, isUpImage, strImageId, imageText, tDraft)).execute();
	}
}
