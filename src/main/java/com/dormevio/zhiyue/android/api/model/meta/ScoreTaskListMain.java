/*
 * Pairs an int code with a list of ScoreTaskMete entries.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.util.List;

public class ScoreTaskListMain {
	private int code;
	private List<ScoreTaskMete> data;

	public int getCode() {
		return code;
	}

	public List<ScoreTaskMete> getData() {
		return data;
	}
}
