package com.dormevio.zhiyue.android.api.model.meta.ticket;

import java.util.List;

public class TicketReport {
	private List<Object> items;
	private long offset;

	public List<Object> getItems() {
		return items;
	}

	public long getOffset() {
		return offset;
	}
}
