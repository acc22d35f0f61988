/*
 * A clerk's name, phone and long id, all read-only; the id reads 0 when absent.
 */
package com.dormevio.zhiyue.android.api.model.meta.ticket;

public class ClerkBean {
	private String name;
	private String phone;
	private long id;

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public long getId() {
		return id;
	}
}
