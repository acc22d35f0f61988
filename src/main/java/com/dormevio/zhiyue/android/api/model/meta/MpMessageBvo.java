/*
 * Mutable message with a long id, an int dir, a text and a long time, each with a getter and a
 * setter. The setters store values without checks.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class MpMessageBvo {
	private long id;
	private int dir;
	private String text;
	private long time;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getDir() {
		return dir;
	}

	public void setDir(int dir) {
		this.dir = dir;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
