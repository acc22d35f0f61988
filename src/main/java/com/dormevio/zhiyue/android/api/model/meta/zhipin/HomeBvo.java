/*
 * Home screen data covering both employer and employee: corp with its EmployerStat, the resume
 * with its EmployeeStat, link entries, two tips and two addresses. Tip and Link are static nested
 * types, which lets Jackson create them without an instance of HomeBvo.
 */
package com.dormevio.zhiyue.android.api.model.meta.zhipin;

import java.util.List;

public class HomeBvo {
	/**
	 * Reuses JobBvo.JobUser, the same type JobBvo carries as creatorInfo.
	 */
	private JobBvo.JobUser corp;
	private EmployerStat corpStat;
	private ResumeBvo resume;
	private EmployeeStat resumeStat;
	private String myURL;
	private List<Link> links;
	private Tip myTip;
	private Tip tip;
	private String userSearchURL;

	public JobBvo.JobUser getCorp() {
		return corp;
	}

	public EmployerStat getCorpStat() {
		return corpStat;
	}

	public ResumeBvo getResume() {
		return resume;
	}

	public EmployeeStat getResumeStat() {
		return resumeStat;
	}

	public String getMyURL() {
		return myURL;
	}

	public List<Link> getLinks() {
		return links;
	}

	public Tip getMyTip() {
		return myTip;
	}

	public Tip getTip() {
		return tip;
	}

	public String getUserSearchURL() {
		return userSearchURL;
	}

	public static class Tip {
		private String text;
		private String linkUrl;
		/**
		 * isNeedsLogin follows the boolean bean pattern, so the property name is needsLogin, and
		 * it reads false when the value is absent.
		 */
		private boolean needsLogin;
		private String loginHint;
		private String button;
		private String bannerLink;
		private String bottomText;

		public String getText() {
			return text;
		}

		public String getLinkUrl() {
			return linkUrl;
		}

		public boolean isNeedsLogin() {
			return needsLogin;
		}

		public String getLoginHint() {
			return loginHint;
		}

		public String getButton() {
			return button;
		}

		public String getBannerLink() {
			return bannerLink;
		}

		public String getBottomText() {
			return bottomText;
		}
	}

	public static class Link {
		private String icon;
		private String label;
		private String value;
		private String linkUrl;
		/**
		 * Link repeats Tip's needsLogin and loginHint pair, with the same false default.
		 */
		private boolean needsLogin;
		private String loginHint;

		public String getIcon() {
			return icon;
		}

		public String getLabel() {
			return label;
		}

		public String getValue() {
			return value;
		}

		public String getLinkUrl() {
			return linkUrl;
		}

		public boolean isNeedsLogin() {
			return needsLogin;
		}

		public String getLoginHint() {
			return loginHint;
		}
	}
}
