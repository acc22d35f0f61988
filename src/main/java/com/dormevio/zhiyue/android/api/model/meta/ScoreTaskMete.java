/*
 * Read-only score task: int max, progress and done, button text and status, a type, reward
 * strings, a LinkBvo, and url strings. max and progress are stored independently, so nothing here
 * keeps progress between 0 and max, and the reward values are strings rather than numbers.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class ScoreTaskMete {
	private int max;
	private int progress;
	private int done;
	private String title;
	private String desc;
	private String btnText;
	private String action;
	private int btnStatus;
	private int type;
	private String rewardDesc;
	private String rewardExp;
	private String rewardScore;
	private LinkBvo link;
	private String url;
	private String rewardUrl;

	public int getMax() {
		return max;
	}

	public int getProgress() {
		return progress;
	}

	public int getDone() {
		return done;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public String getBtnText() {
		return btnText;
	}

	public String getAction() {
		return action;
	}

	public int getBtnStatus() {
		return btnStatus;
	}

	public int getType() {
		return type;
	}

	public String getRewardDesc() {
		return rewardDesc;
	}

	public String getRewardExp() {
		return rewardExp;
	}

	public String getRewardScore() {
		return rewardScore;
	}

	public LinkBvo getLink() {
		return link;
	}

	public String getUrl() {
		return url;
	}

	public String getRewardUrl() {
		return rewardUrl;
	}
}
