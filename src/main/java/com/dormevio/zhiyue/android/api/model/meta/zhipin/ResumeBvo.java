/*
 * Resume data the app edits field by field through setters and also reads for display. categories,
 * listed, avatar and age have getters but no setters, while status, clipId and tagSort can be set
 * but not read back.
 */
package com.dormevio.zhiyue.android.api.model.meta.zhipin;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.io.Serializable;
import java.util.List;

/** Sent whole as the saved resume, so every field is written, not only those with getters. */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class ResumeBvo implements Serializable {
	private String statusText;
	/**
	 * categoryIds is a single string kept alongside the categories list; nothing here keeps the
	 * two in step, so a change to one does not update the other.
	 */
	private String categoryIds;
	/**
	 * CategorieBvo is Serializable, which this list needs when a ResumeBvo is Java-serialized.
	 */
	private List<CategorieBvo> categories;
	private String name;
	private String gender;
	private String phone;
	private int flag;
	private String birth;
	private String experience;
	private int listed;
	private String avatar;
	/**
	 * age is an int separate from the birth string; neither is derived from the other here.
	 */
	private int age;
	private int status;
	private String clipId;
	private String tagSort;

	public String getStatusText() {
		return statusText;
	}

	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}

	public String getCategoryIds() {
		return categoryIds;
	}

	public void setCategoryIds(String categoryIds) {
		this.categoryIds = categoryIds;
	}

	public List<CategorieBvo> getCategories() {
		return categories;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public String getBirth() {
		return birth;
	}

	public void setBirth(String birth) {
		this.birth = birth;
	}

	public String getExperience() {
		return experience;
	}

	public void setExperience(String experience) {
		this.experience = experience;
	}

	public int getListed() {
		return listed;
	}

	public String getAvatar() {
		return avatar;
	}

	public int getAge() {
		return age;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setClipId(String clipId) {
		this.clipId = clipId;
	}

	public void setTagSort(String tagSort) {
		this.tagSort = tagSort;
	}
}
