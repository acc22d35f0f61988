/*
 * Background task that uploads picked image drafts through DraftImageUploader and hands the
 * resulting ActionMessage to its callback. ImagePickAction pairs it with ImagePickCallback, which
 * shows the spinner when the task begins and reports the result when it ends.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.service.draft.DraftImageUploader;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

class DraftSubmitTask extends AsyncQueryTask<ActionMessage> {
	final List drafts;
	final ImagePickAction owner;

	DraftSubmitTask(ImagePickAction action, List list) {
		this.owner = action;
		this.drafts = list;
	}

	@Override
	protected void query(AsyncQueryTask<ActionMessage>.QueryResult result) throws Exception {
		DraftImageUploader draftUploader = new DraftImageUploader();
		ActionMessage m = draftUploader.uploadImagesSemicolonSeparated(owner.zhiyueModel, drafts);
		// If the uploader returns no message, the result is a code-0 message that carries the
		// uploader's imageText. ImagePickCallback treats code 0 as success and forwards that text
		// to the page.
		if (m != null) {
			result.result = m;
		} else {
			result.result = new ActionMessage(0, draftUploader.imageText);
		}
	}
}
