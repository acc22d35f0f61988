/*
 * Read-only headline with itemId, imageId, title, an ImageInfo and a VoArticleDetail; imageId and
 * imageInfo are stored separately and are not kept in step.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class HeadLineBvo {
	private String itemId;
	private String imageId;
	private String title;
	private ImageInfo imageInfo;
	private VoArticleDetail article;

	public String getItemId() {
		return itemId;
	}

	public String getImageId() {
		return imageId;
	}

	public String getTitle() {
		return title;
	}

	public ImageInfo getImageInfo() {
		return imageInfo;
	}

	public VoArticleDetail getArticle() {
		return article;
	}
}
