package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.article.ArticleContent;
import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;

import java.util.List;
import java.util.Map;

public class VoArticleDetail extends ArticleBvo {
	private List<TitleTag> titleTags;
	private int shareExtScore;
	private int read;
	private String imageId;
	private List<String> imageIds;
	private ItemLink itemLink;
	private long updateTime;
	private long articleTime;
	private String areaId;
	private List<CategoryItemBean> categorys;
	private String clipName;
	private String areaName;
	private Map data;
	private ArticleContent content;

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

	public String getImageId() {
		return imageId;
	}

	public List<String> getImageIds() {
		return imageIds;
	}

	public ItemLink getItemLink() {
		return itemLink;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public long getArticleTime() {
		return articleTime;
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

	public ArticleContent getContent() {
		return content;
	}
}
