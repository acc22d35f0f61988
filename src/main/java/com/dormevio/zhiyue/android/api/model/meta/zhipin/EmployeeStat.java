/*
 * Serializable value object holding one user's activity counters: calls, post applications,
 * contacts and views, plus an update time. All counters are plain ints that start at 0. The update
 * time is kept as an unparsed string.
 */
package com.dormevio.zhiyue.android.api.model.meta.zhipin;

import java.io.Serializable;

/**
 * 人才列表vo，analysisdata对象
 * */
public class EmployeeStat implements Serializable {
	long userId;// 用户id
	int calls;// 拨打电话次数
	int posts;// 申请岗位次数
	int contacts;// 联系次数
	/**
	 * Stored exactly as received; nothing here parses or checks its format.
	 */
	String updateTime;// 更新时间
	int  views;//被访问次数

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public int getCalls() {
		return calls;
	}

	public void setCalls(int calls) {
		this.calls = calls;
	}

	public int getPosts() {
		return posts;
	}

	public void setPosts(int posts) {
		this.posts = posts;
	}

	public int getContacts() {
		return contacts;
	}

	public void setContacts(int contacts) {
		this.contacts = contacts;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public int getViews() {
		return views;
	}

	public void setViews(int views) {
		this.views = views;
	}
}
