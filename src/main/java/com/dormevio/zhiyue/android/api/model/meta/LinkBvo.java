/*
 * Serializable link description that implements LinkHandler.LinkInfo, with linkType, linkId, a
 * linkData map, and separate type and id strings.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.view.commen.LinkHandler;

import java.io.Serializable;
import java.util.Map;

public class LinkBvo implements LinkHandler.LinkInfo, Serializable {
	private String linkType;
	private String linkId;
	private Map<String, String> linkData;
	private String type;
	private String id;

	public LinkBvo() {
	}

	/**
	 * Sets only linkType and linkId; linkData, type and id stay null.
	 */
	public LinkBvo(String linkType, String linkId) {
		this.linkType = linkType;
		this.linkId = linkId;
	}

	public String getLinkType() {
		return linkType;
	}

	public String getLinkId() {
		return linkId;
	}

	public Map<String, String> getLinkData() {
		return linkData;
	}

	public String getType() {
		return type;
	}

	public String getId() {
		return id;
	}

	/**
	 * Always returns null, since this class stores no clip id.
	 */
	@Override
	public String getClipId() {
		return null;
	}
}
