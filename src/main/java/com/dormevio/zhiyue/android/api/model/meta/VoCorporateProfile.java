/*
 * Pairs a VoCorporate with its list of VoTicket entries; both are Serializable, so the whole
 * profile can be Java-serialized.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;

import java.io.Serializable;
import java.util.List;

public class VoCorporateProfile implements Serializable {
	private List<VoTicket> tickets;
	private VoCorporate corporate;

	public List<VoTicket> getTickets() {
		return tickets;
	}

	public VoCorporate getCorporate() {
		return corporate;
	}
}
