/*
 * Page of MpMessageBvo messages with both a prev and a next string; all three fields have setters.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.util.List;

public class MpMessageListBvo {
	private String prev;
	private String next;
	private List<MpMessageBvo> messages;

	public String getPrev() {
		return prev;
	}

	public void setPrev(String prev) {
		this.prev = prev;
	}

	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}

	public List<MpMessageBvo> getMessages() {
		return messages;
	}

	/**
	 * Keeps the caller's list reference rather than making a new list.
	 */
	public void setMessages(List<MpMessageBvo> messages) {
		this.messages = messages;
	}
}
