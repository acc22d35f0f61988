/*
 * Describes one article in serializable form: ids, creator, title, summary, images, videos,
 * content, share data, statistics and timestamps. Most fields are read-only; tradeClosed, stat and
 * agreed have setters, so callers can update trade state, counters and the agreed flag in place.
 * Nested SecondHand carries a trade type and a price, and nested TitleTag pairs a name with a
 * color string.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.article.ArticleContent;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.SubjectArticleInfo;

import java.io.Serializable;
import java.util.List;

public class ArticleBvo implements Serializable {
	private boolean tradeClosed;
	/**
	 * Stays null unless assigned, so check it before reading trade type or price.
	 */
	private SecondHand secondHand;
	private String itemId;
	private UserInfo creator;
	private List<VideoBvo> videos;
	private SubjectArticleInfo subjectInfo;
	private String summary;
	private ArticleStatBvo stat;
	private boolean agreed;
	private String id;
	private SocialShare socialShare;
	private String weiboShareText;
	private List<ImageInfo> images;
	private String title;
	private int cat;
	private String cuttURL;
	private String shareText;
	private String clipId;
	private int pin;
	private boolean deleted;
	/**
	 * imageId holds one id while imageIds holds a list; the two are stored on their own and
	 * nothing here keeps them in step.
	 */
	private String imageId;
	private List<String> imageIds;
	private long updateTime;
	private long articleTime;
	private ArticleContent content;

	public boolean isTradeClosed() {
		return tradeClosed;
	}

	public void setTradeClosed(boolean tradeClosed) {
		this.tradeClosed = tradeClosed;
	}

	public SecondHand getSecondHand() {
		return secondHand;
	}

	public String getItemId() {
		return itemId;
	}

	public UserInfo getCreator() {
		return creator;
	}

	public List<VideoBvo> getVideos() {
		return videos;
	}

	public SubjectArticleInfo getSubjectInfo() {
		return subjectInfo;
	}

	public String getSummary() {
		return summary;
	}

	public ArticleStatBvo getStat() {
		return stat;
	}

	/**
	 * Replaces the whole statistics object; to change one counter, call the ArticleStatBvo setters
	 * on the object from getStat instead.
	 */
	public void setStat(ArticleStatBvo stat) {
		this.stat = stat;
	}

	public boolean isAgreed() {
		return agreed;
	}

	public void setAgreed(boolean agreed) {
		this.agreed = agreed;
	}

	public String getId() {
		return id;
	}

	public SocialShare getSocialShare() {
		return socialShare;
	}

	public String getWeiboShareText() {
		return weiboShareText;
	}

	public List<ImageInfo> getImages() {
		return images;
	}

	public String getTitle() {
		return title;
	}

	public int getCat() {
		return cat;
	}

	public String getCuttURL() {
		return cuttURL;
	}

	public String getShareText() {
		return shareText;
	}

	public String getClipId() {
		return clipId;
	}

	public int getPin() {
		return pin;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public String getImageId() {
		return imageId;
	}

	public List<String> getImageIds() {
		return imageIds;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public long getArticleTime() {
		return articleTime;
	}

	public ArticleContent getContent() {
		return content;
	}

	/**
	 * Nested serializable pair of a tag name and a color string, read through getters only.
	 */
	public static class TitleTag implements Serializable {
		private String name;
		private String color;

		public String getName() {
			return name;
		}

		public String getColor() {
			return color;
		}
	}

	public static class SecondHand implements Serializable {
		/**
		 * Values for tradeType: 0 is TRADE_TYPE_SELL and 1 is TRADE_TYPE_BUY; since an int field
		 * starts at 0, an unassigned SecondHand reads as TRADE_TYPE_SELL.
		 */
		public static final int TRADE_TYPE_SELL = 0;
		public static final int TRADE_TYPE_BUY = 1;
		private int tradeType;
		/**
		 * Held as a double, so amounts such as 0.1 are not exact; keep that in mind when comparing
		 * or formatting prices.
		 */
		private double price;

		public int getTradeType() {
			return tradeType;
		}

		public double getPrice() {
			return price;
		}
	}
}
