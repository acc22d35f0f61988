/*
 * Read-only profile of a corporate entity: ids, full and short names, logo, owner, description,
 * contact fields and an integer corporateAuth. Every field has a getter and none a setter, so
 * values are fixed once the object is filled; absent strings stay null while corporateAuth reads
 * 0.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class VoCorporate implements Serializable {
	private String id;
	private String name;
	private String shortName;
	private String logo;
	private String ownerId;
	private String desc;
	private String address;
	private String lbs;
	private String telephone;
	private int corporateAuth;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getShortName() {
		return shortName;
	}

	public String getLogo() {
		return logo;
	}

	public String getOwnerId() {
		return ownerId;
	}

	public String getDesc() {
		return desc;
	}

	public String getAddress() {
		return address;
	}

	public String getLbs() {
		return lbs;
	}

	public String getTelephone() {
		return telephone;
	}

	public int getCorporateAuth() {
		return corporateAuth;
	}
}
