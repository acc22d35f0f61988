/*
 * Holds one page of a mixed feed response as plain fields with getters and setters and no logic of
 * its own. The articles, headlines and subject lists all hold MixFeedItemBvo entries, and each
 * entry's type string decides how it is dispatched. The next field carries the paging cursor for
 * the following request. Clip, tagInfos and url describe the surrounding clip, while fixImage and
 * fixLink pair a floating image with where it leads.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;

import java.io.Serializable;
import java.util.List;

public class MixFeedBvo implements Serializable {
	/**
	 * Articles, headlines and subject share one element type, so each of their entries can be
	 * handled the same way through its type string and MixFeedItemBvo.typeSwitch.
	 */
	private List<MixFeedItemBvo> articles;
	private ClipInfo clip;
	private List<MixFeedItemBvo> headlines;
	/**
	 * 获取下一页的 cursor
	 */
	private String next;
	private String inform;
	private ClipTagFilterMeta tagInfos;
	private ArticleUrl url;
	private List<MixFeedItemBvo> subject;

	private long itemCount;

	private int jobUnread;

	/** The floating image of the feed page and the link it opens. */
	private String fixImage;
	private FixLink fixLink;

	public String getFixImage() {
		return fixImage;
	}

	public void setFixImage(String fixImage) {
		this.fixImage = fixImage;
	}

	public FixLink getFixLink() {
		return fixLink;
	}

	public void setFixLink(FixLink fixLink) {
		this.fixLink = fixLink;
	}

	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}

	public String getInform() {
		return inform;
	}

	public void setInform(String inform) {
		this.inform = inform;
	}

	public List<MixFeedItemBvo> getArticles() {
		return articles;
	}

	public void setArticles(List<MixFeedItemBvo> articles) {
		this.articles = articles;
	}

	public ClipInfo getClip() {
		return clip;
	}

	public void setClip(ClipInfo clip) {
		this.clip = clip;
	}

	public List<MixFeedItemBvo> getHeadlines() {
		return headlines;
	}

	public void setHeadlines(List<MixFeedItemBvo> headlines) {
		this.headlines = headlines;
	}

	public ClipTagFilterMeta getTagInfos() {
		return tagInfos;
	}

	public void setTagInfos(ClipTagFilterMeta tagInfos) {
		this.tagInfos = tagInfos;
	}

	public ArticleUrl getUrl() {
		return url;
	}

	public void setUrl(ArticleUrl url) {
		this.url = url;
	}

	public List<MixFeedItemBvo> getSubject() {
		return subject;
	}

	public void setSubject(List<MixFeedItemBvo> subject) {
		this.subject = subject;
	}

	public long getItemCount() {
		return itemCount;
	}

	public void setItemCount(long itemCount) {
		this.itemCount = itemCount;
	}

	public int getJobUnread() {
		return jobUnread;
	}

	public void setJobUnread(int jobUnread) {
		this.jobUnread = jobUnread;
	}

}
