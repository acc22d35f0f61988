/*
 * Serializable entry with a kid string, a list of names, an int count and an action string; count
 * is stored apart from the list's size.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;

public class MixFeedDynamicBvo implements Serializable {
	private String kid;
	private List<String> name;
	private int count;
	private String action;

	public String getKid() {
		return kid;
	}

	public List<String> getName() {
		return name;
	}

	public int getCount() {
		return count;
	}

	public String getAction() {
		return action;
	}
}
