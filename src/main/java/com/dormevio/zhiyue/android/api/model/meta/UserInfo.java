/*
 * Serializable user summary: id, name, avatar, icons, skill text, a HelpUser, following and
 * anonymous ints, and a role title. It can be built empty or filled from a User, and name, avatar,
 * following and roleTitle can be changed afterwards through setters.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.user.HelpUser;
import com.dormevio.zhiyue.android.model.meta.user.User;

import java.io.Serializable;

public class UserInfo implements Serializable {
	private String skillDesc;
	private HelpUser helpUser;
	private String vIcon;
	private String userId;
	private int following;
	private String avatar;
	private String name;
	private String hgIcon;
	private String vContent;
	private String vLink;
	private int anonymous;
	private String roleTitle;

	public UserInfo() {
	}

	/**
	 * Takes nine values from the User's getters; following, anonymous and roleTitle are not taken
	 * and keep 0, 0 and null. A null user throws NullPointerException on the first call.
	 */
	public UserInfo(User user) {
		userId = user.getId();
		name = user.getName();
		avatar = user.getAvatar();
		hgIcon = user.getHgIcon();
		skillDesc = user.getSkillDesc();
		helpUser = user.getHelpUser();
		vIcon = user.getvIcon();
		vLink = user.getvLink();
		vContent = user.getvContent();
	}

	public String getSkillDesc() {
		return skillDesc;
	}

	public HelpUser getHelpUser() {
		return helpUser;
	}

	public String getvIcon() {
		return vIcon;
	}

	public String getUserId() {
		return userId;
	}

	public int getFollowing() {
		return following;
	}

	/**
	 * Stores any int without checks, so the value is whatever the caller passes.
	 */
	public void setFollowing(int following) {
		this.following = following;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHgIcon() {
		return hgIcon;
	}

	public String getvContent() {
		return vContent;
	}

	public String getvLink() {
		return vLink;
	}

	public int getAnonymous() {
		return anonymous;
	}

	public void setRoleTitle(String roleTitle) {
		this.roleTitle = roleTitle;
	}
}
