/*
 * time is a raw string and count an int that reads 0 when absent, so ordering or arithmetic on
 * time needs parsing first.
 */
package com.dormevio.zhiyue.android.api.model.meta.ticket;

/**
 * One record of a ticket report: who bought, used or returned tickets, when, and how many.
 */
public class TicketRecord {
	private String userName;
	private String phone;
	private String time;
	private int count;

	public String getUserName() {
		return userName;
	}

	public String getPhone() {
		return phone;
	}

	public String getTime() {
		return time;
	}

	public int getCount() {
		return count;
	}
}
