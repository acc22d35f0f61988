/*
 * A banner image string and an integer id, Serializable so VoTicket's banner list can be
 * serialized with it.
 */
package com.dormevio.zhiyue.android.api.model.meta.ticket;

import java.io.Serializable;

public class TicketBanner implements Serializable {
	private String image;
	private int id;

	public String getImage() {
		return image;
	}

	public int getId() {
		return id;
	}
}
