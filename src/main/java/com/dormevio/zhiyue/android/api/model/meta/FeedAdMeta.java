/*
 * Serializable description of a feed ad: an int template, id and type, a long adId, an article, a
 * clip, text fields, and image and link strings, all read-only. id is an int while adId is a long,
 * so the two are separate values and not interchangeable.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class FeedAdMeta implements Serializable {
	private int template;
	private int id;
	private VoArticleDetail article;
	private ClipInfo clip;
	private String logo;
	private String brand;
	private String title;
	private String pic;
	private String advertPic;
	private int type;
	private String link;
	private long adId;

	public int getTemplate() {
		return template;
	}

	public int getId() {
		return id;
	}

	public VoArticleDetail getArticle() {
		return article;
	}

	public ClipInfo getClip() {
		return clip;
	}

	public String getLogo() {
		return logo;
	}

	public String getBrand() {
		return brand;
	}

	public String getTitle() {
		return title;
	}

	public String getPic() {
		return pic;
	}

	public String getAdvertPic() {
		return advertPic;
	}

	public int getType() {
		return type;
	}

	public String getLink() {
		return link;
	}

	public long getAdId() {
		return adId;
	}
}
