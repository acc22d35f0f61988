/*
 * Extends ArticleBvo with detail-only data: title tags, a category list, area and clip names, a
 * share score, a read counter and an untyped Map of extra data; only read can be changed after
 * creation, through setRead.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;

import java.util.List;
import java.util.Map;

public class VoArticleDetail extends ArticleBvo {
	private List<TitleTag> titleTags;
	private int shareExtScore;
	private int read;
	private ItemLink itemLink;
	private String areaId;
	private List<CategoryItemBean> categorys;
	private String clipName;
	private String areaName;
	/**
	 * A raw Map, so its keys and values are untyped and callers must cast whatever they read from
	 * it.
	 */
	private Map data;

	public List<TitleTag> getTitleTags() {
		return titleTags;
	}

	public int getShareExtScore() {
		return shareExtScore;
	}

	public int getRead() {
		return read;
	}

	public void setRead(int read) {
		this.read = read;
	}

	public ItemLink getItemLink() {
		return itemLink;
	}

	public String getAreaId() {
		return areaId;
	}

	public List<CategoryItemBean> getCategorys() {
		return categorys;
	}

	public String getClipName() {
		return clipName;
	}

	public String getAreaName() {
		return areaName;
	}

	public Map getData() {
		return data;
	}
}
