/*
 * Gathers many startup values in one object: a token, build parameters, a version, column clips,
 * the current user, feeds, contributions, resources, counts, settings, score rules, score tasks,
 * A/B test entries and several int flags. Every field is read through a getter; only locationBvo
 * has a setter, so it is the one value callers can replace after the object exists. Int flags read
 * 0, and lists and objects read null, until assigned, so callers should check lists for null
 * before iterating them.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

import java.util.List;

public class AppStartup {
	private String token;
	private BuildParam buildParam;
	private AppVersion version;
	private int hasHelpClip;
	private List<ClipMeta> columns;
	private VoUserMe user;
	private VoUserFeeds feed;
	private ContribWithUserBvo contrib;
	private AppResourceBvo resources;
	private AppCounts counts;
	private VoSetting setting;
	private List<ScoreRuleItem> scoreRules;
	private MixFeedBvo items;
	/**
	 * Same type as items but held as a separate value, replaceable through setLocationBvo.
	 */
	private MixFeedBvo locationBvo;
	private String digest;
	private String talentRuleUrl;
	private String downloadUrl;
	private int isCity;
	private int oneCity;
	private int homeBanner;
	private int feedAbtest;
	private String searchTip;
	private MainArea mainArea;
	private int closePhoneList;
	private int result;
	private List<ABTestMeta> abTest;
	private List<ScoreTaskMete> scoreTaskList;

	public String getToken() {
		return token;
	}

	public BuildParam getBuildParam() {
		return buildParam;
	}

	public AppVersion getVersion() {
		return version;
	}

	public int getHasHelpClip() {
		return hasHelpClip;
	}

	public List<ClipMeta> getColumns() {
		return columns;
	}

	public VoUserMe getUser() {
		return user;
	}

	public VoUserFeeds getFeed() {
		return feed;
	}

	public ContribWithUserBvo getContrib() {
		return contrib;
	}

	public AppResourceBvo getResources() {
		return resources;
	}

	public AppCounts getCounts() {
		return counts;
	}

	public VoSetting getSetting() {
		return setting;
	}

	public List<ScoreRuleItem> getScoreRules() {
		return scoreRules;
	}

	public MixFeedBvo getItems() {
		return items;
	}

	public MixFeedBvo getLocationBvo() {
		return locationBvo;
	}

	/**
	 * Overwrites the stored reference; passing null clears it.
	 */
	public void setLocationBvo(MixFeedBvo locationBvo) {
		this.locationBvo = locationBvo;
	}

	public String getDigest() {
		return digest;
	}

	public String getTalentRuleUrl() {
		return talentRuleUrl;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public int getIsCity() {
		return isCity;
	}

	public int getOneCity() {
		return oneCity;
	}

	public int getHomeBanner() {
		return homeBanner;
	}

	public int getFeedAbtest() {
		return feedAbtest;
	}

	public String getSearchTip() {
		return searchTip;
	}

	public MainArea getMainArea() {
		return mainArea;
	}

	public int getClosePhoneList() {
		return closePhoneList;
	}

	public int getResult() {
		return result;
	}

	public List<ABTestMeta> getAbTest() {
		return abTest;
	}

	public List<ScoreTaskMete> getScoreTaskList() {
		return scoreTaskList;
	}

	/**
	 * Nested static holder for a single area name, reached through getMainArea on the enclosing
	 * object.
	 */
	public static class MainArea {
		private String areaName;

		public String getAreaName() {
			return areaName;
		}
	}
}
