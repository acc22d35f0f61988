/*
 * Serializable value object holding one company's activity counters: posts, calls, received
 * resumes, contacts and views. It also holds the company id, a partner id and an update time. It
 * has no logic, and its numeric fields start at 0 when never set.
 */
package com.dormevio.zhiyue.android.api.model.meta.zhipin;

import java.io.Serializable;

/**
 * 企业列表vo，analysisdata对象
 * */
public class EmployerStat implements Serializable{
	long corpId;//企业id
	/**
	 * Held separately from corpId, so one company can appear with different partner ids.
	 */
	long partnerId;//员工id
	int posts;//职位数
	int calls;//拨打电话次数
	int receive;//简历接收次数
	int contacts;//联系次数
	/**
	 * Kept as a raw string, with the same unparsed handling as in EmployeeStat.
	 */
	String updateTime;//更新时间
	int  views;//访问次数

	public long getCorpId() {
		return corpId;
	}

	public void setCorpId(long corpId) {
		this.corpId = corpId;
	}

	public long getPartnerId() {
		return partnerId;
	}

	public void setPartnerId(long partnerId) {
		this.partnerId = partnerId;
	}

	public int getPosts() {
		return posts;
	}

	public void setPosts(int posts) {
		this.posts = posts;
	}

	public int getCalls() {
		return calls;
	}

	public void setCalls(int calls) {
		this.calls = calls;
	}

	public int getReceive() {
		return receive;
	}

	public void setReceive(int receive) {
		this.receive = receive;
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
