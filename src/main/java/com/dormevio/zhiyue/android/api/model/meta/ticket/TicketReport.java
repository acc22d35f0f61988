/*
 * A list of TicketRecord items plus a long offset, both read-only.
 */
package com.dormevio.zhiyue.android.api.model.meta.ticket;

import java.util.List;

public class TicketReport {
	private List<TicketRecord> items;
	private long offset;

	public List<TicketRecord> getItems() {
		return items;
	}

	public long getOffset() {
		return offset;
	}
}
