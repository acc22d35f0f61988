/*
 * Carries two address strings, for the task center and the reward record pages; both are read-only
 * and null until filled.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class UserMeTaskCenter implements Serializable {
	private String taskCenterUrl;
	private String rewardRecordUrl;

	public String getTaskCenterUrl() {
		return taskCenterUrl;
	}

	public String getRewardRecordUrl() {
		return rewardRecordUrl;
	}
}
