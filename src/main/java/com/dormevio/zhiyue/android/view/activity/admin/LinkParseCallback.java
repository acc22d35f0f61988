/*
 * Handles the server reply to a link parse for the editing activity. A missing or failed reply
 * shows a failure label in the link preview and, when possible, the server's message. A successful
 * reply fills the preview with the title, picture and type, copies the title into an empty title
 * field, and stores the link on the draft. parserResultBean makes the base class read the reply
 * data as ItemLink.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

/**
 * 链接解析Callback
 */
class LinkParseCallback extends com.okhttplib.a.e<ItemLink> {
	final TougaoAutoSaveActivity activity;

	LinkParseCallback(TougaoAutoSaveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(com.okhttplib.a_2 response) throws IOException {
		// The base class handling runs first.
		super.onResponse(response);
		if (response == null || !response.awm()) {
			activity.linkPreview.setLink("链接解析失败", null);
			// A null response only gets the failure label, since there is no message to read from
			// it.
			if (response != null) {
				activity.showMessage(response.awq());
			}
		} else {
			if (response.getData() != null && response.getData() instanceof ItemLink) {
				ItemLink itemLink = (ItemLink) response.getData();
				if (itemLink != null) {
					activity.linkPreview.setLink(itemLink.getLinkTitle(), itemLink.getLinkUrl());
					activity.linkPreview.setPic(itemLink.getLinkImg());
					activity.linkPreview.setLinkType(itemLink.getLinkType());
					// The title is copied only when the field is blank or whitespace, so text the
					// user typed is kept.
					if (StringUtils.isBlank(activity.titleEdit.getText().toString())) {
						activity.titleEdit.setText(itemLink.getLinkTitle());
					}
					// A draft is created here if none exists, so the parsed link has somewhere to
					// be stored.
					if (activity.draft == null) {
						activity.draft = new TougaoDraft();
					}
					activity.draft.setItemLink(itemLink);
				}
			}
		}
	}

	@Override
	public Class<ItemLink> parserResultBean() {
		return ItemLink.class;
	}
}
