/*
 * Serializable per-job counters, keyed by jobId, for views, exposures, applications and contacts.
 * All are plain ints that default to 0 when absent.
 */
package com.dormevio.zhiyue.android.api.model.meta.zhipin;

import java.io.Serializable;

/**
 * 岗位列表vo，analysisdata对象
 * */
public class JobStat implements Serializable {
	long jobId;//岗位id
	/**
	 * Counters without comments: view, expose, apply and contact, each read and written only
	 * through its getter and setter.
	 */
	int view;
	int expose;
	int apply;
	int  contact;


	public long getJobId() {
		return jobId;
	}

	public void setJobId(long jobId) {
		this.jobId = jobId;
	}

	public int getView() {
		return view;
	}

	public void setView(int view) {
		this.view = view;
	}

	public int getExpose() {
		return expose;
	}

	public void setExpose(int expose) {
		this.expose = expose;
	}

	public int getApply() {
		return apply;
	}

	public void setApply(int apply) {
		this.apply = apply;
	}

	public int getContact() {
		return contact;
	}

	public void setContact(int contact) {
		this.contact = contact;
	}
}
