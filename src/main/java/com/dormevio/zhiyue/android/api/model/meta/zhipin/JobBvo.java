/*
 * The app fills a job through setters; only salary, unit, title and jobId can be read back, and
 * the rest exist only to be sent. The nested JobUser describes the creator and is also used by
 * HomeBvo.
 */
package com.dormevio.zhiyue.android.api.model.meta.zhipin;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.io.Serializable;

/** Sent whole as the posted job, so every field is written, not only those with getters. */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class JobBvo implements Serializable {
	/**
	 * type, status and flag are plain ints that read as 0 until set.
	 */
	private int type;
	private String salary;
	private String unit;
	private String title;
	private String desc;
	private int status;
	private String benefits;
	private String age;
	private String education;
	private String contact;
	private int flag;
	private String address;
	private String lbs;
	private JobUser creatorInfo;
	private String entry;
	/**
	 * jobId has no setter here, so it stays 0 unless filled from JSON; with field visibility
	 * widened, Jackson can write it straight into the private field when reading.
	 */
	private long jobId;
	/**
	 * categoryId is a String here, while CategorieBvo carries its categoryId as an int, so values
	 * must be converted between the two.
	 */
	private String categoryId;
	private String clipId;
	private String tagSort;
	private String tagSort2;

	public void setType(int type) {
		this.type = type;
	}

	public String getSalary() {
		return salary;
	}

	public void setSalary(String salary) {
		this.salary = salary;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setBenefits(String benefits) {
		this.benefits = benefits;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setLbs(String lbs) {
		this.lbs = lbs;
	}

	public void setCreatorInfo(JobUser creatorInfo) {
		this.creatorInfo = creatorInfo;
	}

	public void setEntry(String entry) {
		this.entry = entry;
	}

	public long getJobId() {
		return jobId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setClipId(String clipId) {
		this.clipId = clipId;
	}

	public void setTagSort(String tagSort) {
		this.tagSort = tagSort;
	}

	public void setTagSort2(String tagSort2) {
		this.tagSort2 = tagSort2;
	}

	/**
	 * Creator profile. It must be Serializable itself, or Java serialization of a JobBvo with a
	 * non-null creatorInfo fails with NotSerializableException. The JsonAutoDetect setting of
	 * JobBvo does not extend to this nested class, so its JSON is bound through its own getters
	 * and setters.
	 */
	public static class JobUser implements Serializable {
		private String displayName;
		private String workTitle;
		private String name;
		private String avatar;
		private String userName;
		private int corporateAuth;

		public String getDisplayName() {
			return displayName;
		}

		public void setDisplayName(String displayName) {
			this.displayName = displayName;
		}

		public String getWorkTitle() {
			return workTitle;
		}

		public void setWorkTitle(String workTitle) {
			this.workTitle = workTitle;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getAvatar() {
			return avatar;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public String getUserName() {
			return userName;
		}

		public int getCorporateAuth() {
			return corporateAuth;
		}

		public void setCorporateAuth(int corporateAuth) {
			this.corporateAuth = corporateAuth;
		}
	}
}
