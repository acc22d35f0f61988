/*
 * Carries per-user and per-content counters and flags, mostly as strings, with plain accessors.
 * userAgreed is the only derived value, reading agreed as a flag.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

public class UserExtInfo implements Serializable {
	/**
	 * Most counts here are strings, so callers must parse them before doing arithmetic; only
	 * position and agreedCnt are ints.
	 */
	private String agree;
	private String levelImg;
	private String followed;
	private String follows;
	private String posts;
	private String reply;
	private String subject;
	private String createTime;
	private String year;
	private String channel;
	// 用户对当前内容是否赞过
	private String agreed;
	// 动态文章内容被赞的数目
	private String agreeCnt;
	private String tagName;

	private String helpCnt;
	private int position;
	/**
	 * An int kept apart from the string agreeCnt above; setting one does not update the other.
	 */
	private int agreedCnt;
	private String contentAgreed; //该文章、帖子、问答、求助，当前用户赞的次数

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public String getHelpCnt() {
		return helpCnt;
	}

	public void setHelpCnt(String helpCnt) {
		this.helpCnt = helpCnt;
	}

	public String getAgree() {
		return agree;
	}

	public void setAgree(String agree) {
		this.agree = agree;
	}

	public String getFollowed() {
		return followed;
	}

	public void setFollowed(String followed) {
		this.followed = followed;
	}

	public String getFollows() {
		return follows;
	}

	public void setFollows(String follows) {
		this.follows = follows;
	}

	public String getPosts() {
		return posts;
	}

	public void setPosts(String posts) {
		this.posts = posts;
	}

	public String getReply() {
		return reply;
	}

	public void setReply(String reply) {
		this.reply = reply;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getLevelImg() {
		return levelImg;
	}

	public void setLevelImg(String levelImg) {
		this.levelImg = levelImg;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	@JsonIgnore
	public boolean userAgreed() {
		return StringUtils.equals(agreed, "1");
	}

	public String getAgreed() {
		return agreed;
	}

	/**
	 * Directly drives userAgreed, so storing "1" here makes it return true.
	 */
	public void setAgreed(String agreed) {
		this.agreed = agreed;
	}

	public String getAgreeCnt() {
		return agreeCnt;
	}

	public void setAgreeCnt(String agreeCnt) {
		this.agreeCnt = agreeCnt;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getAgreedCnt() {
		return agreedCnt;
	}

	public void setAgreedCnt(int agreedCnt) {
		this.agreedCnt = agreedCnt;
	}

	public String getContentAgreed() {
		return contentAgreed;
	}

	public void setContentAgreed(String contentAgreed) {
		this.contentAgreed = contentAgreed;
	}
}
